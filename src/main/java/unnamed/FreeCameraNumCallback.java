package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraRightFragment;

/**
 * First step of the counter refresh: stores the free photo count, then asks for the remaining
 * record time.
 */
public class FreeCameraNumCallback implements CameraManager.Result {
	final CameraFragment fragment;
	final CameraRightFragment rightFragment;
	final View view;

	public FreeCameraNumCallback(CameraFragment fragment, CameraRightFragment rightFragment, View view) {
		this.fragment = fragment;
		this.rightFragment = rightFragment;
		this.view = view;
	}

	@Override
	public void onResult(Object result) {
		// The cast throws on any result other than a Long.
		handleFreeCameraNum((Long) result);
	}

	public void handleFreeCameraNum(Long num) {
		// A null count keeps the previous value.
		if (num != null) {
			fragment.freeNum = num;
		}
		// The time query is sent even after a null count, so the second step, which clears
		// numUpdating, still runs.
		CameraManager.getInstance().maxRecordTime(new FreeRecordTimeCallback(this));
	}
}
