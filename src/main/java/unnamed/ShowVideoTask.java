package unnamed;

import android.os.Bundle;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;

import oc.module.ResultListener;

/**
 * Runs after ShowVideoErrorTask read the camera status: marks whether the video can be shown and
 * redraws the toggles, the recording views and the status views from that status.
 */
public class ShowVideoTask implements ResultListener {

	final CameraFragment fragment;
	final View view;

	public ShowVideoTask(CameraFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		// Cleared on every result, as on the self-timer screen, so a later showVideo (e.g. after
		// a storage-full notice) starts the live view again.
		fragment.movieStarted = false;
		// A missing status counts as invalid.
		fragment.videoReady = fragment.currentStatus != null && fragment.currentStatus.valid();
		// The flags above are set even without a view; only the redraw needs one.
		if (fragment.getView() != null) {
			// Redraws use the view captured at construction; the check above is on the fragment's
			// current view.
			fragment.updateToggles(view);
			CameraFragment.updateStatusViewsOf(fragment, view);
		}
	}
}
