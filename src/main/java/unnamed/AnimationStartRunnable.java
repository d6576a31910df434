/*
 * One-shot runnable: the first run sets flag and starts the shutter item's animation if there is
 * one, and every later run does nothing.
 */
package unnamed;

class AnimationStartRunnable implements Runnable {
    final ShutterAnimationRunnable parent;

    AnimationStartRunnable(ShutterAnimationRunnable parent) {
        this.parent = parent;
    }

    boolean flag;

    @Override
    public void run() {
        if (!flag) {
            flag = true;
            if (parent.item != null)
                parent.item.startAnimation();
        }
    }
}
