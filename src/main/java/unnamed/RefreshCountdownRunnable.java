/*
 * Runnable that reruns the countdown step of PictureTakenHelper with the helper, activity, handler
 * and text view captured at construction.
 */
package unnamed;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.talsavia.apps.pno.ui.PictureTakenHelper;

public class RefreshCountdownRunnable implements Runnable {
    final PictureTakenHelper helper;
    final FragmentActivity activity;
    final Handler handler;
    final TextView view;

    public RefreshCountdownRunnable(PictureTakenHelper helper, FragmentActivity activity, Handler handler, TextView view) {
        this.helper = helper;
        this.activity = activity;
        this.handler = handler;
        this.view = view;
    }

    @Override
    public void run() {
        // Every call forwards exactly the same four objects, so repeated runs all drive the same
        // text view through the same handler.
        PictureTakenHelper.runTimingCountdown(helper,activity, handler, view);
    }
}
