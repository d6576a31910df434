/*
 * UI-thread step for WaypointUpResultCallback. On success it marks the way point at the index as
 * sent and redraws the way points; a failure changes nothing here and does not end the upload.
 */
package unnamed;

import com.talsavia.apps.pno.ui.MapsFragment;

class WaypointUpResultRunnable implements Runnable {
    final WaypointUpResultCallback owner;
    final boolean success;

    WaypointUpResultRunnable(WaypointUpResultCallback onResult, boolean success) {
        this.owner = onResult;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            MapsFragment.markWayPointSent(owner.fragment, owner.activity, owner.index);
            MapsFragment.refreshWayPoints(owner.fragment, owner.activity);
        }
    }
}
