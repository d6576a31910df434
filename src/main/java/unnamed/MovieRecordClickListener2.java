/*
 * Toggles movie recording on each click. While recordingTime is positive it stops the movie masks
 * and calls exitMovieRecord with a MovieExitCallback. Otherwise it starts recording only when
 * getMaxRecordTime is positive and getFreeCameraNum is not Integer.MAX_VALUE; if either check
 * fails it shows the full-storage notice. The fragment's clicked flag blocks further clicks until
 * a callback or the failure path clears it.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.PictureTakenHelper;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class MovieRecordClickListener2 implements View.OnClickListener {

	final SelfTimerFragment fragment;
	final View view;
	final FragmentActivity activity;

	public MovieRecordClickListener2(SelfTimerFragment selfTimerFragment, View view,
			FragmentActivity activity) {
		this.fragment = selfTimerFragment;
		this.view = view;
		this.activity = activity;
	}

	/**
	 * Refreshes the toggles and the photo/movie mode; a code of -7 also shows the full-storage
	 * notice.
	 */
	final void updateModeState(Integer code) {
		this.fragment.updateToggles(this.view);
		this.fragment.updatePhotoMovieMode(this.view);
		if (-7 == code.intValue())
			PictureTakenHelper.showFullStorage(this.activity,
					CameraManager.getInstance().getFreeCameraNum() != 2147483647L);
		return;
	}

	public void onClick(View view) {
		boolean recordingTime;
		if (!this.fragment.clicked) {
			this.fragment.setClicked(this.view, true, view);
			recordingTime = this.fragment.recordingTime > 0;
			if (recordingTime) {
				SelfTimerFragment.stopMovieMasksVia(this.fragment, false);
				CameraManager.getInstance().exitMovieRecord(
						new MovieExitCallback(this, view));
			} else {
				long freeCameraNum = CameraManager.getInstance()
						.getFreeCameraNum();
				recordingTime = CameraManager.getInstance().getMaxRecordTime() > 0L;
				recordingTime = (recordingTime)
						&& (freeCameraNum != 2147483647L);
				if (recordingTime) {
					// waitingForRecord stays true until MovieRecordStartRunnable or
					// MovieLiveRunnable clears it.
					this.fragment.waitingForRecord = true;
					SelfTimerFragment.stopMovieMasksVia(this.fragment, false);
					CameraManager.getInstance().enterMovieRecord(
							new MovieEnterCallback(this, view));
					// Returning here leaves clicked set, and the follow-up runnables of the enter
					// callback release it.
					return;
				}
				PictureTakenHelper.showFullStorage(this.activity, 
						freeCameraNum != 2147483647L);
				// On the failure path nothing was sent to the camera, so clicked is released here.
				this.fragment.setClicked(this.view, false, view);

			}
		}
	}
}
