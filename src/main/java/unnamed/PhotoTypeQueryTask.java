/*
 * Reads the current status on a background thread and derives the photo type with
 * manager.getPhotoType. It stores that type's getValue() as an int under "r" for an integer relay.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class PhotoTypeQueryTask implements BackgroundRunnable {
	
	final CameraManager manager;
	
	public PhotoTypeQueryTask(final CameraManager manager) {
		this.manager = manager;
	}
	
	@Override
	public Bundle doBackground() {
		final Bundle bundle = new Bundle();
		bundle.putInt("r", manager.getPhotoType(manager.getCurrentStatus()
			).getValue());
		return bundle;
	}
}
