/*
 * Calls destroy on the held background module when run; the stored fragment is not read by this
 * code.
 */
package unnamed;

import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.pno.ui.AlbumFragment;

/**
 * Destroys the album's overlay background module when run.
 */
public class ReleaseOverlayModuleTask implements Runnable {
	final AlbumFragment fragment;
	final BackgroundModule module;

	public ReleaseOverlayModuleTask(AlbumFragment fragment, BackgroundModule module) {
		this.fragment = fragment;
		this.module = module;
	}

	@Override
	public void run() {
		module.destroy();
	}
}
