/*
 * Forwards an integer under "r" to the stored Result. The integer comes from a query task's
 * Bundle. Bundle.getInt returns 0 when the key is absent.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;

import oc.module.ResultListener;

public class IntResultRelay implements ResultListener {
	
	final CameraManager manager;
	final CameraManager.Result result;
	
	public IntResultRelay(final CameraManager manager,
		final CameraManager.Result result) {
		this.manager = manager;
		this.result = result;
	}
	
	@Override
	public void onReceiveResult(int requestCode, Bundle bundle) {
		result.onResult(bundle.getInt("r"));
	}
}
