/*
 * First step of a three-callback chain. Given the CyclicRec setting, it requests the max record
 * time; CyclicRecResult and RecordingTimeResult then carry the values on to update the recording
 * time display.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class MaxRecordTimeResult implements CameraManager.Result {

	final SelfTimerFragment fragment;
	final View view;

	public MaxRecordTimeResult(SelfTimerFragment fragment, final View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onResult(Object result) {
		handleCyclicRec((CameraManager.CyclicRec) result);
	}

	public void handleCyclicRec(final CameraManager.CyclicRec rec) {
		CameraManager.getInstance().maxRecordTime(new CyclicRecResult(this, rec));
	}
}
