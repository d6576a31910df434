/*
 * Coalesces refresh requests: the first run posts a ThrottleResetRunnable to the view, and further
 * runs are ignored until that posted refresh clears running.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MyVideoPlayerFragment;

public class ThrottledUpdateRunnable implements Runnable {
    final MyVideoPlayerFragment fragment;
    final View view;
    /**
     * Starts false and stays true while a refresh waits on the view's queue.
     */
    boolean running;

    public ThrottledUpdateRunnable(MyVideoPlayerFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        if (!running) {
            running = true;
            view.post(new ThrottleResetRunnable(this));
        }
    }
}
