/*
 * Enters WIFI_APP_MODE_MOVIE and starts live view, and stores under "r" whether both steps
 * returned 0.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.SystemMode;

public class StartMovieLiveTask implements BackgroundRunnable {

    final CameraManager cameraManager;

    public StartMovieLiveTask(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public Bundle doBackground() {
        // The && short-circuits, so a non-zero mode result skips startMovieLive entirely and gives
        // false. Results 0 and 0 give true, while 0 and 5 give false.
        boolean result = (this.cameraManager.enterSystemMode(SystemMode.WIFI_APP_MODE_MOVIE) == 0) && (this.cameraManager.startMovieLive() == 0);
        Bundle bundle = new Bundle();
        bundle.putBoolean("r", result);
        return bundle;
    }

}
