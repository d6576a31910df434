/*
 * Runs on a background thread and sends the stored anti-flicker value with
 * CameraManager.sendAntiFlicker. It returns a Bundle whose "r" flag is true only when the send
 * returns 0.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class AntiFlickerSetTask implements BackgroundRunnable {
	
	final CameraManager.AntiFlicker antiFlicker;
	final CameraManager manager;
	
	public AntiFlickerSetTask(final CameraManager manager,
		final CameraManager.AntiFlicker antiFlicker) {
		this.manager = manager;
		this.antiFlicker = antiFlicker;
	}
	
	@Override
	public Bundle doBackground() {
		final Bundle bundle = new Bundle();
		// The result relays read this same "r" key back out of the Bundle.
		bundle.putBoolean("r", CameraManager.sendAntiFlicker(manager,
			antiFlicker) == 0);
		return bundle;
	}
}
