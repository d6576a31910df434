/*
 * Adapts CameraManager.Result for CameraConnectionTask's version request by casting the untyped
 * result to CameraVersion for handleCameraVersion. A result of another type throws
 * ClassCastException.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager.CameraVersion;
import com.talsavia.apps.pno.controller.CameraManager.Result;

abstract class CameraVersionCallback implements Result {
	final CameraConnectionTask task;

	CameraVersionCallback(CameraConnectionTask task) {
		this.task = task;
	}
	
	public void onResult(Object result) {
		handleCameraVersion((CameraVersion) result);
	}
	
	public abstract void handleCameraVersion(CameraVersion version);
}
