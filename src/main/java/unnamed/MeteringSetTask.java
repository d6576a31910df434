/*
 * Sends the stored Metering value through CameraManager.sendMetering on a background thread. It
 * returns a Bundle whose "r" flag is true only when the call returns 0.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class MeteringSetTask implements BackgroundRunnable {
	
	final CameraManager.Metering metering;
	final CameraManager manager;
	
	public MeteringSetTask(final CameraManager manager,
		final CameraManager.Metering metering) {
		this.manager = manager;
		this.metering = metering;
	}
	
	@Override
	public Bundle doBackground() {
		final Bundle bundle = new Bundle();
		// Any nonzero return code is reported as false.
		bundle.putBoolean("r", CameraManager.sendMetering(manager, metering) ==
			0);
		return bundle;
	}
}
