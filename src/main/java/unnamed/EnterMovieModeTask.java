/*
 * Switches the camera into WIFI_APP_MODE_MOVIE and then stores true under "r".
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.SystemMode;

public class EnterMovieModeTask implements BackgroundRunnable {

    final CameraManager cameraManager;

    public EnterMovieModeTask(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public Bundle doBackground() {
        // The value enterSystemMode returns is discarded, so "r" is true whatever the camera
        // answers; StartMovieLiveTask checks the same call.
        this.cameraManager.enterSystemMode(SystemMode.WIFI_APP_MODE_MOVIE);
        Bundle bundle = new Bundle();
        bundle.putBoolean("r", true);
        return bundle;
    }

}
