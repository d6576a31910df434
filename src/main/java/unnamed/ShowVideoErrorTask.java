package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.CameraFragment;

/**
 * Background step of showVideo: reads the camera's status into the fragment and, when the camera
 * answered, its recording time, so a recording already running shows its timer.
 */
public class ShowVideoErrorTask implements BackgroundRunnable {

	final CameraFragment fragment;

	public ShowVideoErrorTask(CameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Bundle doBackground() {
		// Written on the background thread; ShowVideoTask reads currentStatus afterwards on the
		// result path.
		fragment.currentStatus = CameraManager.getInstance().getCurrentStatus();
		if (fragment.currentStatus != null && fragment.currentStatus.valid()) {
			fragment.setRecordingTime(CameraManager.getInstance().getMovieRecordingTime());
		}
		// The result path reads the fragment's fields set here, not a bundle.
		return null;
	}
}
