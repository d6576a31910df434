/*
 * Sends the stored Exposure value through CameraManager.sendExposure off the main thread. It
 * returns a Bundle whose "r" flag is true only when the call returns 0.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class ExposureSetTask implements BackgroundRunnable {
	
	final CameraManager.Exposure exposure;
	final CameraManager manager;
	
	public ExposureSetTask(final CameraManager manager,
		final CameraManager.Exposure exposure) {
		this.manager = manager;
		this.exposure = exposure;
	}
	
	@Override
	public Bundle doBackground() {
		final Bundle bundle = new Bundle();
		// Any nonzero return code is reported as false.
		bundle.putBoolean("r", CameraManager.sendExposure(manager, exposure) ==
			0);
		return bundle;
	}
}
