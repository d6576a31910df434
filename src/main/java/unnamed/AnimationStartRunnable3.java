/*
 * Starts the owning ShutterEffectRunnable2's shutter animation only once.
 */
package unnamed;

class AnimationStartRunnable3 implements Runnable {
  boolean started;
  final ShutterEffectRunnable2 owner;

  AnimationStartRunnable3(ShutterEffectRunnable2 owner) {
    this.started = false;
    this.owner = owner;
  }
  public void run() {
    // The flag turns every later run into a no-op, and it is set even when item is null.
    if (!this.started) {
      this.started = true;
      if (this.owner.item != null)
        this.owner.item.startAnimation();
    }
  }
}
