/*
 * Checks getSdStatus first, and only when it returns 0 goes on to clearSystemSettings with the
 * context and then initializeCamera.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class PrepareRecordingTask implements BackgroundRunnable {

    final CameraManager cameraManager;

    final Context context;

    public PrepareRecordingTask(CameraManager cameraManager, Context context) {
        this.cameraManager = cameraManager;
        this.context = context;
    }

    @Override
    public Bundle doBackground() {
        boolean result = false;
        Bundle bundle = new Bundle();
        if (0 == CameraManager.getSdStatus(this.cameraManager)) {
            result = true;
        }
        // "r" reflects the SD check alone, because the initializeCamera status is discarded. A
        // non-zero SD status skips both calls and reports false.
        if (result) {
            CameraManager.clearSystemSettings(this.cameraManager, this.context);
            CameraManager.initializeCamera(this.cameraManager);
        }
        bundle.putBoolean("r", result);
        return bundle;
    }

}
