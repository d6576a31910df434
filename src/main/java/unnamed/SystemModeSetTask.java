/*
 * Asks the manager to enter the stored SystemMode on a background thread. It returns a Bundle
 * whose "r" flag is true only when enterSystemMode returns 0.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class SystemModeSetTask implements BackgroundRunnable {
	
	final CameraManager.SystemMode systemMode;
	final CameraManager manager;
	
	public SystemModeSetTask(final CameraManager manager,
		final CameraManager.SystemMode systemMode) {
		this.manager = manager;
		this.systemMode = systemMode;
	}
	
	@Override
	public Bundle doBackground() {
		// The mode switch runs before the Bundle is built, and any nonzero code becomes false.
		boolean isSucceeded =
			manager.enterSystemMode(systemMode) == 0;
		final Bundle bundle = new Bundle();
		bundle.putBoolean("r", isSucceeded);
		return bundle;
	}
}
