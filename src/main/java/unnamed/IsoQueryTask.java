/*
 * Reads the camera's current status on a background thread and passes it to
 * CameraManager.parsePhotoSize. It stores the parsed value's getValue() under "r" as an int for an
 * integer relay.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class IsoQueryTask implements BackgroundRunnable {
	
	final CameraManager manager;
	
	public IsoQueryTask(final CameraManager manager) {
		this.manager = manager;
	}
	
	@Override
	public Bundle doBackground() {
		final Bundle bundle = new Bundle();
		bundle.putInt("r", CameraManager.parsePhotoSize(manager,
			manager.getCurrentStatus()).getValue());
		return bundle;
	}
}
