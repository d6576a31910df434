/*
 * Clears the fragment's clicked state for the listener's view and the clicked view; it is handed
 * to takeTimingPicture as its runnable.
 */
package unnamed;

import android.view.View;

class TimingPictureRunnable implements Runnable {
  final TimingPictureClickListener owner;
  final View view;

  TimingPictureRunnable(TimingPictureClickListener owner, View view) {
    this.owner = owner;
    this.view = view;
  }

  public void run() {
    this.owner.fragment.setClicked(owner.view, false, view);
  }
}
