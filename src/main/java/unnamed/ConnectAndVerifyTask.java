/*
 * Runs two camera calls in order and reports under "r" whether both returned 0.
 * sendFileStringCommand goes first, with the ssid, and queryWifiStatus follows only if that first
 * call gave 0.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class ConnectAndVerifyTask implements BackgroundRunnable {

    final CameraManager cameraManager;

    final String ssid;

    public ConnectAndVerifyTask(CameraManager cameraManager, String ssid) {
        this.cameraManager = cameraManager;
        this.ssid = ssid;
    }

    @Override
    public Bundle doBackground() {
        boolean result = false;
        Bundle bundle = new Bundle();
        long status = CameraManager.sendFileStringCommand(this.cameraManager, this.ssid);
        // A non-zero first status skips the second call and leaves result false. Statuses 0 then 0
        // give true; 0 then 3 gives false, because result is reset.
        if (status == 0) {
            result = true;
            status = CameraManager.queryWifiStatus(this.cameraManager);
            if (status != 0) {
                result = false;
            }
        }
        bundle.putBoolean("r", result);
        return bundle;
    }

}
