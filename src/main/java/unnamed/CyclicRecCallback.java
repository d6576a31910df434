package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.CameraFragment;

/**
 * Takes the camera's cyclic record setting as the period the recording timer wraps around, then
 * refreshes the recording views.
 */
public class CyclicRecCallback implements CameraManager.Result {
	final CameraFragment fragment;
	final View view;

	public CyclicRecCallback(CameraFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onResult(Object result) {
		// The cast throws on any result other than a CyclicRec; a null passes through.
		handleCyclicRec((CameraManager.CyclicRec) result);
	}

	public void handleCyclicRec(CameraManager.CyclicRec rec) {
		// Without a setting the period stays as it was. With cycling off the period is the
		// remaining record time last read from the camera, as on the self-timer screen.
		if (rec != null) {
			fragment.cyclicRecLimit = rec.getCylicTime(CameraManager.getInstance().getMaxRecordTime());
		}
		// The views refresh even without a setting, then showing the period that was kept.
		CameraFragment.updateRecordingViewsOf(fragment, view);
	}
}
