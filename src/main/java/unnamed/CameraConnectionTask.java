package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.CameraVersion;
import com.talsavia.apps.pno.controller.UavManager;

public class CameraConnectionTask implements Runnable {
	
	final UavManager manager;
	final boolean lost;

	public CameraConnectionTask(UavManager manager, boolean lost) {
		this.manager = manager;
		this.lost = lost;
	}
	
	public void run() {
		// Acts only when the state is unknown (null) or actually changes, so repeated reports of
		// the same state do nothing.
		if (this.manager.cameraLost == null
				|| this.lost != this.manager.cameraLost.booleanValue()) {
			// Check free camera num now.
			if (!this.lost
					&& CameraManager.getInstance()
							.getFreeCameraNum() == 0) {
				// On disconnect with no free cameras, asks for a free camera count; the result is
				// ignored.
				CameraManager.getInstance()
						.freeCameraNum(
								new CameraFreeNumCallback(this) {
									public void handleFreeCameraNum(
											Long result) {
										
									}
								}
								);
			}

			// Stored before notifying so listeners read the new state.
			this.manager.cameraLost = Boolean.valueOf(this.lost);

			if (this.lost) {
				// Reset version number at once.
				CameraManager
						.getInstance()
						.getCameraVersionLoaded()
						.parseXmlAndReset(null);
			}

			// Notify.
			this.manager.notifyCameraConnectedChanged();

			// Check camera version.
			CameraManager
					.getInstance()
					.getCameraVersion(
							new CameraVersionCallback(this) {

								@Override
								public void handleCameraVersion(
										CameraVersion version) {
									
									// Notify again once the version arrives, so listeners can pick
									// up the new version.
									this.task.manager.notifyCameraConnectedChanged();
								}
							});

			// Toasts go to the main handler, only with a context and toasts enabled; a loss shows
			// the disconnected toast only when the ping is lost too.
			if (UavManager.getContextOf(this.manager) != null
					&& this.manager.isCameraConnectionShownToast()) {
				
				if (this.lost 
						&& !this.manager.isCameraPingConnected()) {
					this.manager.mainHandler
							.post(new CameraDisconnectedToast(this));
				} else if (!this.lost) {
					this.manager.mainHandler
							.post(new CameraConnectedToast(this));
				}
			}

		}
	}

}
