/*
 * Stores the raw value of getMovieRecordingTime as a long under "r".
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class MovieRecordingTimeTask implements BackgroundRunnable {

    final CameraManager cameraManager;

    public MovieRecordingTimeTask(CameraManager manager) {
        this.cameraManager = manager;
    }

    @Override
    public Bundle doBackground() {
        Bundle bundle = new Bundle();
        // IsRecordingTask reduces this same value to a boolean, but here the full number is kept
        // for LongResult-style listeners.
        long result = this.cameraManager.getMovieRecordingTime();
        bundle.putLong("r", result);
        return bundle;
    }

}
