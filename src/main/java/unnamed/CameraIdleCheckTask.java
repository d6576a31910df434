/*
 * Background step that calls CameraManager.initializeCamera and stores under "r" whether it
 * returned 0. A boolean listener therefore sees true only for a zero status.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class CameraIdleCheckTask implements BackgroundRunnable {

    final CameraManager cameraManager;

    public CameraIdleCheckTask(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public Bundle doBackground() {
        Bundle bundle = new Bundle();
        long result = CameraManager.initializeCamera(this.cameraManager);
        // Any non-zero status, positive or negative, is reported as false.
        bundle.putBoolean("r", 0 == result);
        return bundle;
    }

}
