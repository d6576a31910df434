package unnamed;

import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.SensorsManager;
import com.talsavia.apps.pno.ui.CameraFragment;

/**
 * Receives the phone's compass heading while the camera screen is resumed. No camera view
 * depends on it, so it is only logged.
 */
public class DirectionEventListener2 extends SensorsManager.DirectionListener {
	final CameraFragment fragment;

	public DirectionEventListener2(CameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUpdate(double angle) {
		// The angle is formatted only when UtilsDebug.debug is set; otherwise the update is
		// dropped.
		if (UtilsDebug.debug) {
			Log.d(CameraFragment.tag, "direction " + angle);
		}
	}
}
