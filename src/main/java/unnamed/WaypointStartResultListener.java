/*
 * Last step of the confirm chain, answering the start command. It records the outcome, resets the
 * map from the WaypointsRunnable's view and ends the upload. The fragment is reached through three
 * owner links.
 */
package unnamed;

import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.ui.MapsFragment;

class WaypointStartResultListener implements UavManager.FlyCommandUpRequest.OnResult {
    final WaypointUpResultListener owner;

    WaypointStartResultListener(WaypointUpResultListener waypointUpResultListener) {
        this.owner = waypointUpResultListener;
    }

    @Override
    public void onFinished(boolean success) {
        MapsFragment.setUploadSent(owner.owner.owner.fragment, success);
        MapsFragment.resetMapsFromView(owner.owner.owner.fragment, owner.owner.owner.view);
        MapsFragment.onFlyUpFinished(owner.owner.owner.fragment, success, owner.owner.owner.activity);
    }
}
