/*
 * Deferred smooth scroll of a GridView to scrollTarget through UtilsScrollView, after which the
 * helper's pendingScroll is cleared.
 */
package unnamed;

import android.widget.GridView;

import com.talsavia.apps.hc.views.UtilsScrollView;

public class GridScrollRunnable implements Runnable {
    final UtilsScrollView utilsScrollView;
    final GridView gridView;
    final int scrollTarget;
    
    public GridScrollRunnable(final UtilsScrollView utilsScrollView, final GridView gridView, final int scrollTarget) {
        this.utilsScrollView = utilsScrollView;
        this.gridView = gridView;
        this.scrollTarget = scrollTarget;
    }
    
    @Override
    public void run() {
        // Both steps run while holding the grid's monitor, so code locking the same GridView sees
        // them as one step.
        synchronized (this.gridView) {
            UtilsScrollView.smoothScroll(this.utilsScrollView, this.gridView, this.scrollTarget);
            this.utilsScrollView.pendingScroll = null;
        }
    }
}
