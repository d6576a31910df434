package unnamed;

import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.pno.ui.CameraFragment;

/**
 * Destroys the camera screen's main background module when run; the fragment is only kept for
 * reference.
 */
public class MainBackgroundReleaseTask implements Runnable {
	final CameraFragment fragment;
	final BackgroundModule module;

	public MainBackgroundReleaseTask(CameraFragment fragment, BackgroundModule module) {
		this.fragment = fragment;
		this.module = module;
	}

	@Override
	public void run() {
		// The module is destroyed when this runs, not when the task is built, so posting the task
		// delays the release.
		module.destroy();
	}
}
