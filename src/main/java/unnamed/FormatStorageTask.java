/*
 * Sends a format command for the given FormatType through CameraManager.sendFormatCommand and
 * reports under "r" whether it returned 0.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.FormatType;

public class FormatStorageTask implements BackgroundRunnable {

    final CameraManager cameraManager;

    final FormatType formatType;

    public FormatStorageTask(CameraManager cameraManager, FormatType formatType) {
        this.cameraManager = cameraManager;
        this.formatType = formatType;
    }

    @Override
    public Bundle doBackground() {
        boolean result = false;
        Bundle bundle = new Bundle();
        // Only an exact 0 status sets result to true. Any other value, negative or positive,
        // leaves the default false in the Bundle.
        if (0 == CameraManager.sendFormatCommand(this.cameraManager, this.formatType)) {
            result = true;
        }
        bundle.putBoolean("r", result);
        return bundle;
    }

}
