package unnamed;

import android.os.Bundle;
import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager.SystemMode;
import com.talsavia.apps.pno.ui.CameraFragment;

import oc.module.ResultListener;

/**
 * Runs once the camera was asked to enter the live view: the player is started again on the movie
 * stream and the toggles are redrawn. If the camera did not answer, the player fails and
 * RetryMovieTask tries again.
 */
public class MovieLiveTask implements ResultListener {

	final CameraFragment fragment;
	final View view;

	public MovieLiveTask(CameraFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		// Nothing is started once the fragment has lost its view.
		if (fragment.getView() != null) {
			// The background result is not read; a failed start is left to the player.
			fragment.startMovie(SystemMode.WIFI_APP_MODE_MOVIE);
			// Redraws the view captured when the task was built, not the one fragment.getView()
			// returns now.
			fragment.updateToggles(view);
		}
	}
}
