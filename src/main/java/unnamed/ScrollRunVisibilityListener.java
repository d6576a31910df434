/*
 * Ties a MyRun's video item visibility and its stopRequested flag to the lifetime of an animation.
 */
package unnamed;

import android.view.animation.Animation;

import com.talsavia.apps.hc.views.UtilsScrollView.MyRun;

public class ScrollRunVisibilityListener implements Animation.AnimationListener {
        final MyRun myRun;
        
        public ScrollRunVisibilityListener(final MyRun myRun) {
            this.myRun = myRun;
        }
        
        @Override
        public void onAnimationEnd(final Animation animation) {
            // At the end stopRequested is cleared, and the item goes INVISIBLE (4), keeping its
            // layout space, only if stopped was set meanwhile.
            this.myRun.stopRequested = false;
            if (this.myRun.stopped) {
                MyRun.getVideoItem(this.myRun).setVisibility(4);
            }
        }
        
        @Override
        public void onAnimationRepeat(final Animation animation) {
        }
        
        @Override
        public void onAnimationStart(final Animation animation) {
            // At start the item is made VISIBLE (0), and stopRequested stays set while the
            // animation plays.
            MyRun.getVideoItem(this.myRun).setVisibility(0);
            this.myRun.stopRequested = true;
        }
    }
