/*
 * Stops live view, sends the requested MovieRecordSize, and starts live view again, then reports
 * true under "r".
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.MovieRecordSize;

public class SetMovieSizeAndStartTask implements BackgroundRunnable {

    final CameraManager cameraManager;

    final MovieRecordSize size;

    public SetMovieSizeAndStartTask(CameraManager cameraManager, MovieRecordSize size) {
        this.cameraManager = cameraManager;
        this.size = size;
    }

    @Override
    public Bundle doBackground() {
        Bundle bundle = new Bundle();
        // The size is sent only while live view is stopped. "r" stays true in every case, because
        // none of the three return values is examined.
        CameraManager.stopMovieLive(this.cameraManager);
        CameraManager.sendMovieRecordSize(this.cameraManager, this.size);
        this.cameraManager.startMovieLive();
        bundle.putBoolean("r", true);
        return bundle;
    }

}
