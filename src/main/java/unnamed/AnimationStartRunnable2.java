/*
 * Starts the owning MultiPictureRunnable's shutter animation only once.
 */
package unnamed;

class AnimationStartRunnable2 implements Runnable {
  boolean started;
  final MultiPictureRunnable owner;

  AnimationStartRunnable2(MultiPictureRunnable owner) {
    this.started = false;
    this.owner = owner;
  }

  public void run() {
    // The flag turns every later run into a no-op, and it is set even when item is null.
    if (!this.started) {
      this.started = true;
      if (owner.item != null)
    	  owner.item.startAnimation();
    }
  }
}
