/*
 * Runnable that asks the camera manager whether a movie is being recorded. It hands the reply to a
 * MovieRecordingCheckCallback, which then chooses between the recording action, the not-recording
 * action, or another check.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.CameraFragment;

public class MovieRecordCheckRunnable implements Runnable {
	public MovieRecordCheckRunnable(CameraFragment fragment, Runnable onRecording, Runnable onNotRecording) {
		this.fragment = fragment;
		this.onRecording = onRecording;
		this.onNotRecording = onNotRecording;
	}

	final CameraFragment fragment;
	final Runnable onRecording;
	final Runnable onNotRecording;

	@Override
	public void run() {
		CameraManager.getInstance().isMovieRecording(new MovieRecordingCheckCallback(this));
	}
}
