/*
 * Takes a timed picture on each click. During a recording it uses takeRecordingPictureVia.
 * Otherwise it calls takeTimingPicture with the fragment's cache, preview, shutter size, activity,
 * status text, video helper and root. It also passes a TimingPictureRunnable that clears the
 * clicked state.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class TimingPictureClickListener implements View.OnClickListener {
	final SelfTimerFragment fragment;
	final View view;

	public TimingPictureClickListener(SelfTimerFragment selfTimerFragment,
			View view) {
		this.fragment = selfTimerFragment;
		this.view = view;
	}

	public void onClick(View clickedView) {
		// clicked is set without first being checked, and it is released later by
		// TimingPictureRunnable or by the recording-picture path.
		this.fragment.setClicked(this.view, true, clickedView);
		boolean recording = this.fragment.recordingTime > 0;
		if (recording) {
			SelfTimerFragment.takeRecordingPictureVia(
					this.fragment, this.view, clickedView);
		} else {
			// handler stays null when bgModuleMain is null and is passed to takeTimingPicture
			// unchanged.
			Handler handler = null;
			if (this.fragment.bgModuleMain != null)
				handler = this.fragment.bgModuleMain.getHandler();

			Runnable runnable = new TimingPictureRunnable(this, clickedView);
			
			this.fragment.pictureHelper.takeTimingPicture(this.fragment.imageCache, handler, null,
					this.fragment.photoPreview, this.fragment.shutterWidth,
					this.fragment.shutterHeight, this.fragment.getActivity(), runnable,
					this.fragment.statusText, this.fragment.videoHelper, this.fragment.mRoot);

		}
	}
}
