/*
 * Starts the shutter effect in the parent's layout with arguments 8000 and 0, wraps the returned
 * item in a ShutterAnimationRunnable, and passes that, with the parent's stored views, bitmap and
 * ids, to takePictureHelper.
 */
package unnamed;

import com.talsavia.apps.pno.ui.PictureTakenHelper;
import com.talsavia.apps.pno.ui.VideoPlayerHelper;

class ShutterStartRunnable implements Runnable {
    final ShutterEffectRunnable parent;

    ShutterStartRunnable(ShutterEffectRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        VideoPlayerHelper.ShutterItem item = VideoPlayerHelper.startShutterEffect(parent.activity, parent.layout, 8000L, 0);
        ShutterAnimationRunnable animationRunnable = new ShutterAnimationRunnable(this, item);
        // The item is created first, so the callback passed here already holds the shutter item it
        // will animate.
        PictureTakenHelper.takePictureHelper(parent.helper, parent.adapter, parent.handler, parent.bitmap, parent.imageView, parent.soundId, parent.streamId, parent.activity,
                animationRunnable, false, parent.helper1);
    }
}
