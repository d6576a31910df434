/*
 * Callback for CameraManager.enterMovieLive. Whatever the Boolean result, it has the self-timer
 * fragment show video on the view saved by EnterMovieLiveTask.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;

class EnterMovieLiveResult implements CameraManager.Result {

	final EnterMovieLiveTask outerTask;

	EnterMovieLiveResult(EnterMovieLiveTask outerTask) {
		this.outerTask = outerTask;
	}

	@Override
	public void onResult(Object result) {
		handleResult((Boolean) result);
	}

	public void handleResult(Boolean result) {
		outerTask.outerTask.fragment.showVideo(outerTask.view);
	}
}
