package unnamed;

import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.pno.ui.AlbumPhotoGalleryFragment;

/**
 * Destroys the photo gallery's background module, handed off in onDestroyView, when run.
 */
public class PhotoGalleryBackgroundTask implements Runnable {
	final AlbumPhotoGalleryFragment fragment;
	final BackgroundModule module;

	public PhotoGalleryBackgroundTask(AlbumPhotoGalleryFragment fragment, BackgroundModule module) {
		this.fragment = fragment;
		this.module = module;
	}

	@Override
	public void run() {
		// Destroys the module captured at construction, even if the fragment has since been given
		// another one.
		module.destroy();
	}
}
