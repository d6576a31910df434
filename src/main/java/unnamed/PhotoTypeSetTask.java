/*
 * Sends the stored PhotoType value through CameraManager.sendPhotoType on a background thread. It
 * records success in the returned Bundle's "r" flag.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class PhotoTypeSetTask implements BackgroundRunnable {
	
	final CameraManager.PhotoType photoType;
	final CameraManager manager;
	
	public PhotoTypeSetTask(final CameraManager manager,
		final CameraManager.PhotoType photoType) {
		this.manager = manager;
		this.photoType = photoType;
	}
	
	@Override
	public Bundle doBackground() {
		final Bundle bundle = new Bundle();
		// Only a return code of 0 counts as success, so any other code stores false.
		boolean isSucceeded =
			CameraManager.sendPhotoType(manager, photoType) == 0;
		bundle.putBoolean("r", isSucceeded);
		return bundle;
	}
}
