/*
 * Deferred smooth scroll of a ScrollView to scrollTarget through UtilsScrollView, clearing the
 * helper's pendingScroll once the scroll call returns.
 */
package unnamed;

import android.widget.ScrollView;

import com.talsavia.apps.hc.views.UtilsScrollView;

public class ScrollViewScrollRunnable implements Runnable {
        final UtilsScrollView utilsScrollView;
        final ScrollView scrollView;
        final int scrollTarget;
        
        public ScrollViewScrollRunnable(final UtilsScrollView utilsScrollView, final ScrollView scrollView, final int scrollTarget) {
            this.utilsScrollView = utilsScrollView;
            this.scrollView = scrollView;
            this.scrollTarget = scrollTarget;
        }
        
        @Override
        public void run() {
            // Both steps hold the ScrollView's monitor, so code that locks the same view sees them
            // as one step.
            synchronized (this.scrollView) {
                UtilsScrollView.smoothScroll(this.utilsScrollView, this.scrollView, this.scrollTarget);
                this.utilsScrollView.pendingScroll = null;
            }
        }
    }
