/*
 * Reads the camera's current status and extracts the movie record size with parseMovieRecordSize.
 * It then stores that enum's integer value under "r".
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.MovieRecordSize;

public class ReadCurrentStatusTask implements BackgroundRunnable {

    final CameraManager cameraManager;

    public ReadCurrentStatusTask(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public Bundle doBackground() {
        Bundle bundle = new Bundle();
        CameraManager.CurrentStatus status = this.cameraManager.getCurrentStatus();
        MovieRecordSize result = CameraManager.parseMovieRecordSize(this.cameraManager, status);
        // MovieRecordSizeResultListener performs the reverse step with MovieRecordSize.valueOf. If
        // the parsed size were null, getValue would throw here.
        bundle.putInt("r", result.getValue());
        return bundle;
    }

}
