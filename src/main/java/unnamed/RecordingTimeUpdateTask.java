/*
 * Fetches a free-space value and stores it with setFreeCameraNum. It then reads getFreeCameraNum2
 * and returns that under "r".
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class RecordingTimeUpdateTask implements BackgroundRunnable {

    final CameraManager cameraManager;

    public RecordingTimeUpdateTask(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public Bundle doBackground() {
        Bundle bundle = new Bundle();
        long free = CameraManager.getFreeSpaceValue(this.cameraManager);
        CameraManager.setFreeCameraNum(this.cameraManager, free);
        // The Bundle carries the manager's stored number after the set, so any adjustment made
        // inside the setter shows up here.
        long result = CameraManager.getFreeCameraNum2(this.cameraManager);
        bundle.putLong("r", result);
        return bundle;
    }

}
