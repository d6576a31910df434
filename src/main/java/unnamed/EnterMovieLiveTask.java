/*
 * Runnable that marks the fragment's video as not prepared and asks CameraManager to enter movie
 * live mode; EnterMovieLiveResult then shows the video.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager;

class EnterMovieLiveTask implements Runnable {

	final CameraVideoErrorTask outerTask;
	final View view;

	EnterMovieLiveTask(CameraVideoErrorTask outerTask, final View view) {
		this.outerTask = outerTask;
		this.view = view;
	}

	@Override
	public void run() {
		outerTask.fragment.videoPrepared = false;
		CameraManager.getInstance().enterMovieLive(new EnterMovieLiveResult(this));
	}
}
