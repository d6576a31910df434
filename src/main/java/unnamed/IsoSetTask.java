/*
 * Sends the stored Iso value through CameraManager.sendIso in the background. It returns a Bundle
 * whose "r" flag is true only when the call returns 0.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class IsoSetTask implements BackgroundRunnable {
	
	final CameraManager.Iso iso;
	final CameraManager manager;
	
	public IsoSetTask(final CameraManager manager,
		final CameraManager.Iso iso) {
		this.manager = manager;
		this.iso = iso;
	}
	
	@Override
	public Bundle doBackground() {
		final Bundle bundle = new Bundle();
		// Any nonzero return code is reported as false.
		bundle.putBoolean("r", CameraManager.sendIso(manager, iso) == 0);
		return bundle;
	}
}
