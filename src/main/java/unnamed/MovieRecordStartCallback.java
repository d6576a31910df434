/*
 * Result callback for a movie record start request. It logs the Integer reply when debugging, then
 * runs the success action and switches the fragment to movie mode. Finally it hands success and
 * failure runnables to the fragment's fallback runner.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.controller.CameraManager.SystemMode;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraRightFragment;

public class MovieRecordStartCallback implements Result {
	public MovieRecordStartCallback(CameraFragment fragment, Runnable successAction, CameraRightFragment rightFragment, View view) {
		this.fragment = fragment;
		this.successAction = successAction;
		this.rightFragment = rightFragment;
		this.view = view;
	}

	final CameraFragment fragment;
	final Runnable successAction;
	final CameraRightFragment rightFragment;
	final View view;

	@Override
	public void onResult(Object result) {
		handleMovieStartResult((Integer) result);
	}

	public void handleMovieStartResult(Integer result) {
		if (UtilsDebug.debug) Log.d(CameraFragment.tag, "enterMovieRecord " + result);
		// This resets the count that MovieRecordingCheckCallback compares with timeoutSeconds
		// before it gives up.
		fragment.pendingRunCount = 0;
		// A value of 1 is positive, so RecordingHeartBeatTask starts adding a second on each tick.
		fragment.setRecordingTime(1);
		successAction.run();
		fragment.startMovie(SystemMode.WIFI_APP_MODE_MOVIE);
		CameraFragment.runWithFallback(fragment, new MovieRecordSuccessRunnable(this), new MovieRecordFailureRunnable(this));
	}
}
