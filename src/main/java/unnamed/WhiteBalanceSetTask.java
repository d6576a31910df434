/*
 * Sends the stored WhiteBalance value through CameraManager.sendWhiteBalance on a background
 * thread. It returns a Bundle whose "r" flag is true only when the call returns 0.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class WhiteBalanceSetTask implements BackgroundRunnable {
	
	final CameraManager.WhiteBalance whiteBalance;
	final CameraManager manager;
	
	public WhiteBalanceSetTask(final CameraManager manager,
		final CameraManager.WhiteBalance whiteBalance) {
		this.manager = manager;
		this.whiteBalance = whiteBalance;
	}
	
	@Override
	public Bundle doBackground() {
		final Bundle bundle = new Bundle();
		// Any nonzero return code is reported as false.
		bundle.putBoolean("r", CameraManager.sendWhiteBalance(manager,
			whiteBalance) == 0);
		return bundle;
	}
}
