/*
 * Sends the stored Sharpness value through CameraManager.sendSharpness off the main thread. It
 * returns a Bundle whose "r" flag is true only when the call returns 0.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class SharpnessSetTask implements BackgroundRunnable {
	
	final CameraManager.Sharpness sharpness;
	final CameraManager manager;
	
	public SharpnessSetTask(final CameraManager manager,
		final CameraManager.Sharpness sharpness) {
		this.manager = manager;
		this.sharpness = sharpness;
	}
	
	@Override
	public Bundle doBackground() {
		final Bundle bundle = new Bundle();
		// Any nonzero return code is reported as false.
		bundle.putBoolean("r", CameraManager.sendSharpness(manager, sharpness)
			== 0);
		return bundle;
	}
}
