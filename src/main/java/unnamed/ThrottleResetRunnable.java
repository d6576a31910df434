/*
 * Refreshes the time labels, then clears the parent's running flag so the next trigger can
 * schedule another refresh.
 */
package unnamed;

import com.talsavia.apps.pno.ui.MyVideoPlayerFragment;

class ThrottleResetRunnable implements Runnable {
    final ThrottledUpdateRunnable parent;

    ThrottleResetRunnable(ThrottledUpdateRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        MyVideoPlayerFragment.updateTimeLabelsOf(parent.fragment, parent.view);
        parent.running = false;
    }
}
