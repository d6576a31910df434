/*
 * Reads the camera's current status, extracts the cyclic-record setting with getMovieCyclicRec,
 * and stores that enum's integer value under "r".
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.CyclicRec;

public class CyclicRecQueryTask implements BackgroundRunnable {

    final CameraManager cameraManager;

    public CyclicRecQueryTask(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public Bundle doBackground() {
        Bundle bundle = new Bundle();
        CameraManager.CurrentStatus status = this.cameraManager.getCurrentStatus();
        CyclicRec cyclicRec = this.cameraManager.getMovieCyclicRec(status);
        // The int form lets the setting travel in a Bundle. CyclicRecResultListener turns it back
        // with CyclicRec.valueOf.
        int result = cyclicRec.getValue();
        bundle.putInt("r", result);
        return bundle;
    }

}
