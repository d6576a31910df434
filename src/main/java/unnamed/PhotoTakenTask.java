package unnamed;

import com.talsavia.apps.pno.ui.CameraFragment;

/**
 * Run after a photo was taken: asks the camera for the free photo count again so the right panel
 * shows the new number.
 */
public class PhotoTakenTask implements Runnable {

	final CameraFragment fragment;

	public PhotoTakenTask(CameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Refreshes the whole mode display, which includes the free photo count.
		fragment.updatePhotoMovieMode();
	}
}
