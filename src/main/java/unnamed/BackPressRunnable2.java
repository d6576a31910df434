/*
 * Runnable that triggers the given activity's back press each time it runs, with no guard against
 * repeated runs.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

public final class BackPressRunnable2 implements Runnable {
    final FragmentActivity activity;

    public BackPressRunnable2(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onBackPressed();
    }
}
