/*
 * Receives the camera's take-picture reply. It casts the reply to TakePictureResult and logs it
 * when debugging. It posts StartVideoOnUiRunnable to the UI thread unless skipUiUpdate is set or
 * the activity is null, then runs the optional callback.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.controller.CameraManager.TakePictureResult;
import com.talsavia.apps.pno.ui.PictureTakenHelper;
import com.talsavia.apps.pno.ui.VideoPlayerHelper;
import com.talsavia.apps.pno.controller.CameraManager;

public class TakePictureCallback2 implements CameraManager.Result {
  final PictureTakenHelper pictureHelper;
  final boolean skipUiUpdate;
  final FragmentActivity activity;
  final VideoPlayerHelper videoHelper;
  final Runnable callback;

  /**
   * videoHelper and callback may be null, because both are checked before use.
   */
  public TakePictureCallback2(PictureTakenHelper pictureHelper,
		  boolean skipUiUpdate,
		  FragmentActivity activity,
		  VideoPlayerHelper videoHelper, 
		  Runnable callback) {
    this.pictureHelper = pictureHelper;
    this.skipUiUpdate = skipUiUpdate;
    this.activity = activity;
    this.videoHelper = videoHelper;
    this.callback = callback;
  }
  
  public void onResult(Object object) {
	// An argument of any other type makes this cast throw ClassCastException before anything runs.
	CameraManager.TakePictureResult result = (CameraManager.TakePictureResult) object;
    handleTakePictureResult(result);
  }

  public void handleTakePictureResult(CameraManager.TakePictureResult result) {
    if (UtilsDebug.debug)
      Log.d(PictureTakenHelper.tag, "TakePictureResult " + result);
    // On the UI thread, runOnUiThread runs StartVideoOnUiRunnable at once, before callback. From
    // another thread it is only queued, so callback may run first.
    if (!this.skipUiUpdate && this.activity != null) 
      this.activity.runOnUiThread(new StartVideoOnUiRunnable(this));
    if (this.callback != null)
      this.callback.run();
  }
}
