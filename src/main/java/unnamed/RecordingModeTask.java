/*
 * Fetches the remaining record time and writes it back with setMaxRecordTime. It then reads
 * getMaxRecordTime2 and returns that value under "r".
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class RecordingModeTask implements BackgroundRunnable {

    final CameraManager cameraManager;

    public RecordingModeTask(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public Bundle doBackground() {
        Bundle bundle = new Bundle();
        long free = CameraManager.getRemainingRecordTime(this.cameraManager);
        CameraManager.setMaxRecordTime(this.cameraManager, free);
        // The reported number is what the manager holds after the set, not necessarily the raw
        // value fetched two lines earlier.
        long result = CameraManager.getMaxRecordTime2(this.cameraManager);
        bundle.putLong("r", result);
        return bundle;
    }

}
