/*
 * Stops the video helper's movie when run, and does nothing if that helper is null.
 */
package unnamed;

import com.talsavia.apps.pno.ui.PictureTakenHelper;
import com.talsavia.apps.pno.ui.VideoPlayerHelper;

public class StopVideoRunnable implements Runnable {
  final PictureTakenHelper pictureHelper;
  final VideoPlayerHelper videoHelper;

  /**
   * Either helper may be null at construction, because run null-checks the VideoPlayerHelper
   * before use.
   */
  public StopVideoRunnable(PictureTakenHelper pictureHelper,	VideoPlayerHelper videoHelper) {
	this.pictureHelper = pictureHelper;
	this.videoHelper = videoHelper;
  }
  public void run() {
    if (this.videoHelper != null)
      this.videoHelper.stopMovie();
  }
}
