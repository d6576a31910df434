package unnamed;

import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.ui.CameraFragment;

/**
 * The recording bar, shown only while recording: a click stops the recording and brings back the
 * live view and the right panel. Without a camera link it only plays the shake feedback.
 */
public class CameraModeClickListener implements View.OnClickListener, CameraManager.Result {
	final CameraFragment fragment;
	final View view;
	final FragmentActivity activity;

	public CameraModeClickListener(CameraFragment fragment, View view, FragmentActivity activity) {
		this.fragment = fragment;
		this.view = view;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Without a camera ping connection, nothing is sent to the camera.
		if (!UavManager.getInstance().isCameraPingConnected()) {
			fragment.playRotateAnimation(activity);
		} else if (!fragment.clicked && fragment.getRecordingTime() > 0) {
			// clicked stays set until the camera answers, so a second click sends nothing.
			fragment.setClicked(view, true, v);
			fragment.stopMovie(false);
			// The reply arrives in onResult, which clears clicked again.
			CameraManager.getInstance().exitMovieRecord(this);
		}
	}

	/**
	 * The camera's reply to leaving recording; success and failure are handled the same way.
	 */
	@Override
	public void onResult(Object result) {
		if (UtilsDebug.debug) {
			Log.d(CameraFragment.tag, "exitMovieRecord " + result);
		}
		// With the recording time at 0, later clicks do nothing until a new recording starts.
		fragment.setRecordingTime(0);
		fragment.setShowRight(true);
		fragment.updateShowRight(view);
		fragment.updatePhotoNum(fragment.getCameraRightFragment());
		fragment.updateToggles(view);
		// Clearing clicked lets the bar take a click again.
		fragment.setClicked(view, false, null);
		fragment.enterMovieLive(view);
	}
}
