/*
 * Background step that calls CameraManager.stopMovieRecord and reports under "r" whether the
 * returned status was 0.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class CameraStatusTask implements BackgroundRunnable {

    final CameraManager cameraManager;

    public CameraStatusTask(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public Bundle doBackground() {
        long result = CameraManager.stopMovieRecord(this.cameraManager);
        Bundle bundle = new Bundle();
        // Example: status 0 stores true, while status 1 or -1 stores false; the exact non-zero
        // code is lost.
        bundle.putBoolean("r", 0 == result);
        return bundle;
    }

}
