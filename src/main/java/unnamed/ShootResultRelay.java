/*
 * Forwards the boolean under "r" from a finished background Bundle to the stored
 * CameraManager.Result. A missing key reads as false.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;

import oc.module.ResultListener;

public class ShootResultRelay implements ResultListener {
	
	final CameraManager manager;
	final CameraManager.Result result;
	
	public ShootResultRelay(final CameraManager manager,
		final CameraManager.Result result) {
		this.manager = manager;
		this.result = result;
	}
	
	@Override
	public void onReceiveResult(int requestCode, Bundle bundle) {
		result.onResult(bundle.getBoolean("r"));
	}
}
