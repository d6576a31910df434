/*
 * Background job that fetches the camera's current status from CameraManager, stores it on the
 * fragment and returns no Bundle.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class CurrentStatusTask implements BackgroundRunnable {

	final SelfTimerFragment fragment;

	public CurrentStatusTask(SelfTimerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Bundle doBackground() {
		// ShowVideoResultListener later reads this field to judge whether the camera status is
		// valid.
		fragment.currentStatus = CameraManager.getInstance().getCurrentStatus();
		return null;
	}
}
