/*
 * Confirm handler for the route editor on the maps screen. It does nothing while the route is
 * locked or busy. Otherwise it collects the planned way points from the active map source; if
 * there are any, it opens the way-point confirm panel, whose listener resets the route and queues
 * the upload. With no points, it just resets the route.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.controller.GoogleServiceManager;
import com.talsavia.apps.pno.controller.LocationsManager;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.ui.MapsFragment;

import java.util.ArrayList;

public class MapsRouteConfirmClickListener implements View.OnClickListener {
  final MapsFragment fragment;
  final FragmentActivity activity;
  final View view;

  public MapsRouteConfirmClickListener(MapsFragment fragment, FragmentActivity activity, View view) {
    this.fragment = fragment;
    this.activity = activity;
    this.view = view;
  }

  /**
   * Leaves line-dot mode, keeps the planned way points as the confirmed ones (the upload sends
   * those), redraws, leaves height editing and zeroes route length.
   */
  final void resetRoute() {
    fragment.setLineDotMode(0);
    MapsFragment.saveConfirmedWayPoints(fragment, activity);
    MapsFragment.refreshLines(fragment, view);
    MapsFragment.setRouteEditing(fragment,  false);
    UavManager.getInstance().resetRouteLength(activity);
  }

    @Override
    public void onClick(View v) {
        // The check short-circuits, so checkRouteBusy is not called when the route is locked.
        if (MapsFragment.checkRouteLocked(fragment, activity) || MapsFragment.checkRouteBusy(fragment, activity)) {
      // nothing to do
        } else {
            ArrayList locations = null;

            // The source is chosen in order: Amap if enabled, else Google when Play Services are
            // available, else the default source.
            if (LocationsManager.getInstance().useAmap(activity)) {
        locations = MapsFragment.getAmapWayPoints(fragment);
            } else {
                if (GoogleServiceManager.getInstance().hasGooglePlayService(activity)) {
          locations = MapsFragment.getGoogleWayPoints(fragment);
                } else {
          locations = MapsFragment.getDefaultWayPoints(fragment);
                }
            }
            // 没有规划路线的话,不弹框,直接退出
            if (locations != null && !locations.isEmpty()) {
        // The second argument is true only when the route mode is 2. The listener passed in is
        // what finally starts the upload.
        fragment.gotoMapsMiddleWayPointsConfirm(activity, 2 == MapsFragment.getRouteMode(fragment), false,
          new MapsUploadCancelClickListener(this));
            } else {
                // A null or empty way-point list leaves edit mode without showing the panel.
                resetRoute();
            }
        }
    }

}
