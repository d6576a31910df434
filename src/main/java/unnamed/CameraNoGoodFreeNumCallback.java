/*
 * Adapts CameraManager.Result for CameraNoGoodTask's free-camera-count request, casting the
 * untyped result to Long before handing it to handleFreeCameraNum.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager.Result;

abstract class CameraNoGoodFreeNumCallback implements Result {
	
	final CameraNoGoodTask task;

	CameraNoGoodFreeNumCallback(CameraNoGoodTask task) {
		this.task = task;
	}
	
	public abstract void handleFreeCameraNum(Long result);
	
	public void onResult(Object result) {
		handleFreeCameraNum((Long) result);
	}

}
