/*
 * Confirm handler of the way point confirm page. It leaves the page, then sends the UAV the number
 * of way points, with WaypointUpResultListener waiting for the reply.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.UavManager;

class WaypointConfirmClickListener implements View.OnClickListener {
    final WaypointsRunnable owner;

    WaypointConfirmClickListener(WaypointsRunnable waypointsRunnable) {
        this.owner = waypointsRunnable;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.myOnBackPressed();
        UavManager.FlyCommandUpRequest flyCommandUpRequest = new UavManager.FlyCommandUpRequest();
        UavManager.FlyCommandUpRequest.FlyWayPointUpNumber flyWayPointUpNumber = new UavManager.FlyCommandUpRequest.FlyWayPointUpNumber();
        // Only the size of the list is sent: three points give number 3, and an empty list still
        // sends 0.
        flyWayPointUpNumber.number = owner.waypoints.size();
        flyCommandUpRequest.resetRequestDataFlyWayPointUpNumber(flyWayPointUpNumber);
        flyCommandUpRequest.setOnResultListener(new WaypointUpResultListener(this));
        UavManager.getInstance().requestFlyUpParams(flyCommandUpRequest);
    }
}
