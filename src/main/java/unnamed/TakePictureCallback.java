/*
 * Result callback for a picture request: for any result it posts StartMovieRunnable to the UI
 * thread, then runs the optional follow-up runnable.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.PictureTakenHelper;
import com.talsavia.apps.pno.ui.VideoPlayerHelper;

public class TakePictureCallback implements CameraManager.Result<CameraManager.TakePictureResult> {
    final PictureTakenHelper helper;
    final FragmentActivity activity;
    final VideoPlayerHelper helper1;
    final Runnable runnable;

    public TakePictureCallback(PictureTakenHelper helper, FragmentActivity activity, VideoPlayerHelper helper1, Runnable runnable) {
        this.helper = helper;
        this.activity = activity;
        this.helper1 = helper1;
        this.runnable = runnable;
    }

    @Override
    public void onResult(CameraManager.TakePictureResult result) {
        handleResult(result);
    }

    public void handleResult(CameraManager.TakePictureResult result) {
        // Called on the UI thread, runOnUiThread runs StartMovieRunnable at once, so it finishes
        // before runnable; from another thread the two can overlap or run in either order. A null
        // activity skips only the posted step.
        if (activity != null)
            activity.runOnUiThread(new StartMovieRunnable(this));
        if (runnable != null)
            runnable.run();
    }
}
