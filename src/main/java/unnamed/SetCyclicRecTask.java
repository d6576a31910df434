/*
 * Sends the chosen CyclicRec to the camera with sendCyclicRec and reports under "r" whether the
 * call returned 0.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.CyclicRec;

public class SetCyclicRecTask implements BackgroundRunnable {

    final CameraManager manager;

    final CyclicRec rec;

    public SetCyclicRecTask(CameraManager manager, CyclicRec rec) {
        this.manager = manager;
        this.rec = rec;
    }

    @Override
    public Bundle doBackground() {
        Bundle bundle = new Bundle();
        long result = CameraManager.sendCyclicRec(this.manager, this.rec);
        // Example: status 0 stores true; status 2 stores false, and the specific code is not kept.
        bundle.putBoolean("r", 0 == result);
        return bundle;
    }

}
