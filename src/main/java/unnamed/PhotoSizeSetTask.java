/*
 * Sends the stored PhotoSize value through CameraManager.sendPhotoSize in the background. It
 * returns a Bundle whose "r" flag is true only when the call returns 0.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class PhotoSizeSetTask implements BackgroundRunnable {
	
	final CameraManager.PhotoSize photoSize;
	final CameraManager manager;
	
	public PhotoSizeSetTask(final CameraManager manager,
		final CameraManager.PhotoSize photoSize) {
		this.manager = manager;
		this.photoSize = photoSize;
	}
	
	@Override
	public Bundle doBackground() {
		final Bundle bundle = new Bundle();
		// Any nonzero return code is reported as false.
		bundle.putBoolean("r", CameraManager.sendPhotoSize(manager, photoSize) ==
			0);
		return bundle;
	}
}
