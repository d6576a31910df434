/*
 * Background job queued by ShowVideoResultListener. It reads the movie recording time from
 * CameraManager into the fragment.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

class RecordingTimeBackgroundTask implements BackgroundRunnable {

	final ShowVideoResultListener outerListener;

	RecordingTimeBackgroundTask(ShowVideoResultListener outerListener) {
		this.outerListener = outerListener;
	}

	@Override
	public Bundle doBackground() {
		outerListener.fragment.setRecordingTime(CameraManager.getInstance().getMovieRecordingTime());
		// movieReady is true only for a positive time; 0 or a negative value leaves it false.
		outerListener.fragment.movieReady = outerListener.fragment.recordingTime > 0;
		return null;
	}
}
