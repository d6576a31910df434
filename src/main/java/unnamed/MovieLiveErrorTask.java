package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.CameraFragment;

/**
 * Background step of enterMovieLive: puts the camera into movie mode and starts its live stream,
 * storing under "r" whether both calls succeeded.
 */
public class MovieLiveErrorTask implements BackgroundRunnable {

	final CameraFragment fragment;

	public MovieLiveErrorTask(CameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Bundle doBackground() {
		// Does the same work as StartMovieLiveTask and returns its bundle; the fragment is not
		// used.
		return new StartMovieLiveTask(CameraManager.getInstance()).doBackground();
	}
}
