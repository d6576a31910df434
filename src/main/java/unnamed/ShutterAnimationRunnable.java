/*
 * Passed into the picture-taking step by ShutterStartRunnable; when run, it registers an
 * AnimationStartRunnable for the shutter item with setProgressChanged, then runs the outer
 * caller's runnable if one was given.
 */
package unnamed;

import com.talsavia.apps.pno.ui.VideoPlayerHelper;

class ShutterAnimationRunnable implements Runnable {
    final ShutterStartRunnable parent;
    final VideoPlayerHelper.ShutterItem item;

    ShutterAnimationRunnable(ShutterStartRunnable parent, VideoPlayerHelper.ShutterItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void run() {
        parent.parent.helper1.setProgressChanged(new AnimationStartRunnable(this));
        if (parent.parent.runnable != null)
            parent.parent.runnable.run();
    }
}
