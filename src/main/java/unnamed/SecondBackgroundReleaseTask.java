package unnamed;

import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.pno.ui.CameraFragment;

/**
 * Destroys the camera screen's second background module (the video one) when run.
 */
public class SecondBackgroundReleaseTask implements Runnable {
	final CameraFragment fragment;
	final BackgroundModule module;

	public SecondBackgroundReleaseTask(CameraFragment fragment, BackgroundModule module) {
		this.fragment = fragment;
		this.module = module;
	}

	@Override
	public void run() {
		// Destroys the module captured at construction; the fragment field is not read here.
		module.destroy();
	}
}
