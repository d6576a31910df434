/*
 * TakePictureCallback2 posts this to the UI thread; it calls startMovie on that callback's
 * videoHelper unless the helper is null.
 */
package unnamed;

class StartVideoOnUiRunnable implements Runnable {
  final TakePictureCallback2 owner;

  StartVideoOnUiRunnable(TakePictureCallback2 owner) {
    this.owner = owner;
  }

  public void run() {
    if (this.owner.videoHelper != null)
      this.owner.videoHelper.startMovie();
  }
}
