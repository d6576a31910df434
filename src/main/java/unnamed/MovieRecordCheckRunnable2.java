/*
 * Asks CameraManager whether a movie is recording. MovieRecordingResultCallback then uses the
 * fragment, view and runnables stored here to choose between onRecording and onTimeout.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class MovieRecordCheckRunnable2 implements Runnable {

	final SelfTimerFragment fragment;
	/**
	 * Either runnable may be null, because the callback checks each one before running it.
	 */
	final Runnable onRecording;
	final Runnable onTimeout;
	final View view;

	public MovieRecordCheckRunnable2(SelfTimerFragment fragment, Runnable onRecording,
			Runnable onTimeout, View view) {
		this.fragment = fragment;
		this.onRecording = onRecording;
		this.onTimeout = onTimeout;
		this.view = view;
	}

	public void run() {
		CameraManager.getInstance().isMovieRecording(new MovieRecordingResultCallback(this));
	}
}
