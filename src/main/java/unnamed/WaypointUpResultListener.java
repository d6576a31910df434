/*
 * Handles the reply to the way point count that WaypointConfirmClickListener sent. Whatever the
 * result, it records it and resets the map. A failure ends the upload; a success sends the start
 * command, with WaypointStartResultListener as the next step.
 */
package unnamed;

import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.ui.MapsFragment;

class WaypointUpResultListener implements UavManager.FlyCommandUpRequest.OnResult {
    final WaypointConfirmClickListener owner;

    WaypointUpResultListener(WaypointConfirmClickListener waypointConfirmClickListener) {
        this.owner = waypointConfirmClickListener;
    }

    @Override
    public void onFinished(boolean success) {
        MapsFragment.setUploadSent(owner.owner.fragment, success);
        MapsFragment.resetMapsFromView(owner.owner.fragment, owner.owner.view);
        // On failure the chain stops here, so the start command is never sent after a rejected
        // count.
        if (!success) {
            MapsFragment.onFlyUpFinished(owner.owner.fragment, success, owner.owner.activity);
        } else {
            UavManager.FlyCommandUpRequest flyCommandUpRequest = new UavManager.FlyCommandUpRequest();
            UavManager.FlyCommandUpRequest.FlyWayPointStart flyWayPointStart = new UavManager.FlyCommandUpRequest.FlyWayPointStart();
            flyCommandUpRequest.resetRequestDataFlyWayPointStart(flyWayPointStart);
            flyCommandUpRequest.setOnResultListener(new WaypointStartResultListener(this));
            UavManager.getInstance().requestFlyUpParams(flyCommandUpRequest);
        }
    }
}
