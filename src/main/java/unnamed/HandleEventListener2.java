package unnamed;

import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.SensorsManager;
import com.talsavia.apps.pno.ui.CameraFragment;

/**
 * Receives the strongest gyroscope turn while the camera screen is resumed. No camera view
 * depends on it, so it is only logged.
 */
public class HandleEventListener2 extends SensorsManager.HandleListener {
	final CameraFragment fragment;

	public HandleEventListener2(CameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUpdate(int index, float value) {
		// Both values are formatted only when UtilsDebug.debug is set; otherwise the update is
		// dropped.
		if (UtilsDebug.debug) {
			Log.d(CameraFragment.tag, "handle " + index + " / " + value);
		}
	}
}
