/*
 * Sends the stored Dzoom value through CameraManager.sendDzoom on a background thread. It returns
 * a Bundle whose "r" flag is true only when the call returns 0.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class DzoomSetTask implements BackgroundRunnable {
	
	final CameraManager.Dzoom dzoom;
	final CameraManager manager;
	public DzoomSetTask(final CameraManager manager,
		final CameraManager.Dzoom dzoom) {
		this.manager = manager;
		this.dzoom = dzoom;
	}
	
	@Override
	public Bundle doBackground() {
		final Bundle bundle = new Bundle();
		// A return code of 0 counts as success, and any other code becomes false.
		bundle.putBoolean("r", CameraManager.sendDzoom(manager, dzoom) == 0);
		return bundle;
	}
}
