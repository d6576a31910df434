/*
 * Acts on the recording-state answer. True runs onRecording; false runs onTimeout once busyCount
 * exceeds maxSeconds; otherwise both runnables go back to runAfterBackgroundVia.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.SelfTimerFragment;
import com.talsavia.apps.pno.controller.CameraManager;

class MovieRecordingResultCallback implements CameraManager.Result {
	final MovieRecordCheckRunnable2 owner;

	MovieRecordingResultCallback(MovieRecordCheckRunnable2 owner) {
		this.owner = owner;
	}

	public void onResult(Object obj) {
		Boolean result = (Boolean) obj;
		onRecordingStateResult(result);
	}

	public void onRecordingStateResult(Boolean result) {
		if (result) {
			if (owner.onRecording != null)
				owner.onRecording.run();
		} else if (owner.fragment.busyCount > owner.fragment.maxSeconds) {
			if (owner.onTimeout != null)
				owner.onTimeout.run();
		} else
			SelfTimerFragment.runAfterBackgroundVia(
					owner.fragment,
					owner.view, owner.onRecording, owner.onTimeout);
	}
}
