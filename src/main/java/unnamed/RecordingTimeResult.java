/*
 * Last step of the callback chain: it stores the cyclic interval when a CyclicRec was given, sets
 * the recording time and refreshes its display.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

class RecordingTimeResult implements CameraManager.Result {

	final CyclicRecResult outerTask;
	final Long time;

	RecordingTimeResult(CyclicRecResult outerTask, Long time) {
		this.outerTask = outerTask;
		this.time = time;
	}

	@Override
	public void onResult(Object result) {
		handleRecordingTime((Long) result);
	}

	public void handleRecordingTime(Long millis) {
		if (null != outerTask.rec)
			outerTask.outerTask.fragment.cyclicRecInterval = outerTask.rec.getCylicTime(time);
		// Rounds down to whole seconds: 12345 ms becomes 12 * 1000 = 12000.
		outerTask.outerTask.fragment.setRecordingTime(millis / 1000 * 1000);
		SelfTimerFragment.updateRecordingTimeVia(outerTask.outerTask.fragment, outerTask.outerTask.view);
	}
}
