/*
 * Background step that calls CameraManager.fetchCameraVersion for its effect on the manager and
 * returns null instead of a Bundle.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class CameraResetTask implements BackgroundRunnable {

    final CameraManager cameraManager;

    public CameraResetTask(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public Bundle doBackground() {
        CameraManager.fetchCameraVersion(this.cameraManager);
        // No "r" entry exists, so nothing downstream can read a result from this task's return
        // value.
        return null;
    }

}
