/*
 * Sends the given text with CameraManager.sendFileStringAltCommand, then checks
 * CameraManager.queryWifiStatus. It reports in "r" whether both steps returned 0.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class ValueCheckTask implements BackgroundRunnable {

	final String text;
	final CameraManager manager;
	
	public ValueCheckTask(final CameraManager manager, final String text) {
		this.manager = manager;
		this.text = text;
	}
	
	@Override
	public Bundle doBackground() {
		boolean isSucceeded =
			CameraManager.sendFileStringAltCommand(manager, text) == 0;
		if (isSucceeded) {
			// The status query runs only after a successful send, so a failed send skips it and
			// leaves the flag false.
			isSucceeded = CameraManager.queryWifiStatus(manager) == 0;
		}
		final Bundle bundle = new Bundle();
		bundle.putBoolean("r", isSucceeded);
		return bundle;
	}
}
