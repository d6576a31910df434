/*
 * Adapts CameraManager.Result for CameraNoGoodTask's version request by casting the untyped result
 * to CameraVersion for handleCameraVersion. A result of another type throws ClassCastException.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager.CameraVersion;
import com.talsavia.apps.pno.controller.CameraManager.Result;

abstract class CameraNoGoodVersionCallback implements Result {
	
	final CameraNoGoodTask task;

	CameraNoGoodVersionCallback(CameraNoGoodTask task) {
		this.task = task;
	}
	
	public abstract void handleCameraVersion(CameraVersion version);
	
	public void onResult(Object result) {
		handleCameraVersion((CameraVersion) result);
	}

}
