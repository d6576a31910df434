/*
 * Starts the owning ShutterEffectRunnable3's shutter animation only once.
 */
package unnamed;

class AnimationStartRunnable4 implements Runnable {
  boolean started;
  final ShutterEffectRunnable3 owner;

  AnimationStartRunnable4(ShutterEffectRunnable3 owner) {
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
