/*
 * Turns a recording-state reply into one of three outcomes: the recording action, the
 * not-recording action once the pending count passes the timeout, or another check. A null action
 * is skipped.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.CameraFragment;

class MovieRecordingCheckCallback implements Result {
	MovieRecordingCheckCallback(MovieRecordCheckRunnable parent) {
		this.parent = parent;
	}

	final MovieRecordCheckRunnable parent;

	@Override
	public void onResult(Object result) {
		handleRecordingState((Boolean) result);
	}

	public void handleRecordingState(Boolean result) {
		if (result) {
			if (parent.onRecording != null) parent.onRecording.run();
		} else if (parent.fragment.pendingRunCount > parent.fragment.timeoutSeconds) {
			if (parent.onNotRecording != null) parent.onNotRecording.run();
		} else {
			// Not recording yet and still within the limit: check again
			CameraFragment.runWithFallback(parent.fragment, parent.onRecording, parent.onNotRecording);
		}
	}
}
