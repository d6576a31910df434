/*
 * Completion step of a multi-picture capture. It hands an AnimationStartRunnable2 to
 * videoHelper.setProgressChanged; when run, that starts the shutter item's animation only once. It
 * then clears the fragment's clicked state.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.VideoPlayerHelper.ShutterItem;
import com.talsavia.apps.pno.ui.VideoPlayerHelper;

class MultiPictureRunnable implements Runnable {
  final MultiPictureClickListener owner;
  final VideoPlayerHelper.ShutterItem item;
  final View view;

  MultiPictureRunnable(MultiPictureClickListener owner, VideoPlayerHelper.ShutterItem item, View view) {
    this.owner = owner;
    this.item = item;
    this.view = view;
  }

  public void run() {
    this.owner.fragment.videoHelper.setProgressChanged(new AnimationStartRunnable2(this));
    this.owner.fragment.setClicked(owner.view, false, view);
  }
}
