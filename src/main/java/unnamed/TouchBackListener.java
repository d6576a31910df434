/*
 * Touch listener that consumes every touch and, on the first UP or CANCEL, triggers a single back
 * press on the UI thread.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

public final class TouchBackListener implements View.OnTouchListener {
    final FragmentActivity activity;
    /**
     * Set once the back press is scheduled and never reset, so later touches are only consumed;
     * synchronized stops two concurrent calls from both scheduling one.
     */
    boolean flag;

    public TouchBackListener(FragmentActivity activity) {
        this.activity = activity;
        this.flag = false;
    }

    @Override
    public synchronized boolean onTouch(View v, MotionEvent event) {
        if(!flag && (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()))
            if(activity != null && !flag) {
                flag = true;
                activity.runOnUiThread(new BackPressOnUiRunnable(this));
            }
        return true;
    }
}
