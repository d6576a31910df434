/*
 * Adapts CameraManager.Result for a free-camera-count request by casting the untyped result to
 * Long for handleFreeCameraNum, keeping the issuing CameraConnectionTask.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager.Result;

abstract class CameraFreeNumCallback implements Result {
	final CameraConnectionTask task;

	CameraFreeNumCallback(CameraConnectionTask task) {
		this.task = task;
	}
	
	public void onResult(Object result) {
		// A null result passes the cast, but any non-Long result throws ClassCastException.
		handleFreeCameraNum((Long) result);
	}
	
	public abstract void handleFreeCameraNum(Long result);
}
