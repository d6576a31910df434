/*
 * Runnable that resets the map and removes the camera child fragment. Then, when hasTip is false
 * and the way point state is 1, it opens the confirm page whose button starts the upload chain.
 * The stored view, activity and list are read later by WaypointConfirmClickListener and its result
 * listeners.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraMiddleBaseFragment;
import com.talsavia.apps.pno.ui.MapsFragment;

import java.util.ArrayList;

public class WaypointsRunnable implements Runnable {

    final MapsFragment fragment;
    final View view;
    final FragmentActivity activity;
    /**
     * Raw list; the chain reads only its size.
     */
    final ArrayList waypoints;

    public WaypointsRunnable(MapsFragment fragment, View view, FragmentActivity activity, ArrayList waypoints) {
        this.fragment = fragment;
        this.view = view;
        this.activity = activity;
        this.waypoints = waypoints;
    }

    @Override
    public void run() {
        MapsFragment.resetMapsFromView(fragment, view);
        MapsFragment.removeChildFragment(fragment, CameraMiddleBaseFragment.tag);
        // Both checks must pass: with a tip present or any other state value, nothing opens after
        // the reset.
        if (!MapsFragment.hasTip(fragment)) {
            if (1 == MapsFragment.getWayPointsState(fragment)) {
                // 弹出航点确认界面，确认后上传航点数量并开始航点飞行
                fragment.gotoMapsMiddleWayPointsConfirm(activity, false, true, new WaypointConfirmClickListener(this));
            }
        }
    }

}
