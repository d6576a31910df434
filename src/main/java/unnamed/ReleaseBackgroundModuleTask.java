package unnamed;

import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.pno.ui.AlbumFragment;

/**
 * Destroys the album's background module when run; the fragment is only kept for reference.
 */
public class ReleaseBackgroundModuleTask implements Runnable {
	final AlbumFragment fragment;
	final BackgroundModule module;

	public ReleaseBackgroundModuleTask(AlbumFragment fragment, BackgroundModule module) {
		this.fragment = fragment;
		this.module = module;
	}

	@Override
	public void run() {
		// Destroys the module captured at construction, not whatever the fragment holds when this
		// runs.
		module.destroy();
	}
}
