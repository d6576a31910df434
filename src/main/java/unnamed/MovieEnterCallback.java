/*
 * Handles the camera's reply to enterMovieRecord. It casts the result to Integer, resets
 * busyCount, marks a recording as running and starts movie mode. It then hands two follow-up
 * runnables to runAfterBackgroundVia.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.controller.CameraManager.SystemMode;
import com.talsavia.apps.pno.ui.SelfTimerFragment;
import com.talsavia.apps.pno.controller.CameraManager;

class MovieEnterCallback implements CameraManager.Result {

	final MovieRecordClickListener2 owner;
	final View view;

	MovieEnterCallback(MovieRecordClickListener2 movieRecordClickListener2,
			View view) {
		this.owner = movieRecordClickListener2;
		this.view = view;
	}

	public void onResult(Object obj) {
		Integer result = (Integer) obj;
		onEnterRecordResult(result);
	}

	public void onEnterRecordResult(Integer result) {
		if (UtilsDebug.debug)
			Log.d(SelfTimerFragment.tag, "enterMovieRecord " + result);
		this.owner.fragment.busyCount = 0;
		// Once recordingTime is 1, the shutter, multi and timing listeners take recording
		// pictures, and the record button exits recording on its next press.
		this.owner.fragment.setRecordingTime(1L);
		this.owner.fragment.startMovie(
				CameraManager.SystemMode.WIFI_APP_MODE_MOVIE);
		this.owner.updateModeState (0);
		// MovieRecordStartRunnable is passed first and MovieLiveRunnable second; each clears
		// waitingForRecord and the clicked state.
		SelfTimerFragment.runAfterBackgroundVia(
				this.owner.fragment, 
				owner.view,
				new MovieRecordStartRunnable(this),
				new MovieLiveRunnable(this));
	}

}
