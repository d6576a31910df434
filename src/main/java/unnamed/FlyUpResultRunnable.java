/*
 * UI-thread half of FlyUpResultCallback. On success it marks the way point at the stored index as
 * sent and redraws the way points; it then reports the finished upload whether or not the upload
 * succeeded.
 */
package unnamed;

import com.talsavia.apps.pno.ui.MapsFragment;

class FlyUpResultRunnable implements Runnable {
    final FlyUpResultCallback owner;
    final boolean success;

    FlyUpResultRunnable(FlyUpResultCallback onResult, boolean success) {
        this.owner = onResult;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            MapsFragment.markWayPointSent(owner.fragment, owner.activity, owner.index);
            MapsFragment.refreshWayPoints(owner.fragment, owner.activity);
        }
        MapsFragment.onFlyUpFinished(owner.fragment, success, owner.activity);
    }
}
