/*
 * Applies a camera ping-lost state to the UavManager, but only when it differs from the recorded
 * one or none is recorded. On a change to reachable with zero free cameras, it first asks
 * CameraManager for the free count. On a loss, it resets the loaded camera version. It then
 * notifies listeners, requests the camera version and notifies again on the reply, and may post a
 * toast.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.CameraVersion;
import com.talsavia.apps.pno.controller.UavManager;

public class CameraNoGoodTask implements Runnable {
	
	final UavManager manager;
	final boolean lost;

	public CameraNoGoodTask(UavManager manager, boolean lost) {
		this.manager = manager;
		this.lost = lost;
	}
	
	public void run() {
		// A null cameraPingLost means no state is recorded yet, so the first run always goes
		// ahead. Running again with the same value does nothing.
		if (this.manager.cameraPingLost == null
				|| this.lost != this.manager.cameraPingLost.booleanValue()) {
			// Check free camera num now.
			if (!this.lost
					&& CameraManager.getInstance()
							.getFreeCameraNum() == 0) {
				CameraManager.getInstance()
						.freeCameraNum(
								new CameraNoGoodFreeNumCallback(this) {

									@Override
									public void handleFreeCameraNum(
											Long result) {
										
									}
								});
			}
			
			// Autoboxed to Boolean. It is set before the reset and notification, so both see the
			// new state.
			this.manager.cameraPingLost = this.lost;
			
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
							new CameraNoGoodVersionCallback(this) {

							@Override
							public void handleCameraVersion(
									CameraVersion version) {
								
								// Runs when the version reply arrives, so listeners get a second
								// notification after the immediate one.
								this.task.manager.notifyCameraConnectedChanged();
								
							}
					});

			// A toast needs a context and both the connection and no-good toast switches to be on.
			// Only a loss posts one, and a return to good posts nothing.
			if (UavManager.getContextOf(this.manager) != null
					&& this.manager.isCameraConnectionShownToast())
				if (this.manager.isCameraConnectionNoGoodShownToast()) {
					if (this.lost) {
						this.manager.mainHandler
						.post(new CameraNoGoodToast(this));
					}
				}
		}

	}

}
