/*
 * Reports under "r" whether the manager's getMovieRecordingTime is above zero.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class IsRecordingTask implements BackgroundRunnable {

    final CameraManager cameraManager;

    public IsRecordingTask(CameraManager manager) {
        this.cameraManager = manager;
    }

    @Override
    public Bundle doBackground() {
        Bundle bundle = new Bundle();
        // A time of 0 or a negative value yields false, while 12, for example, yields true.
        boolean result = this.cameraManager.getMovieRecordingTime() > 0;
        bundle.putBoolean("r", result);
        return bundle;
    }

}
