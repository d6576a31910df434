/*
 * Result listener that, on any result, moves the UAV location on the map to the stored position at
 * the stored zoom.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.pno.ui.MapsFragment;

import oc.module.ResultListener;

public class MapPointResultListener implements ResultListener {

    final MapsFragment fragment;
    final LatLng position;
    final FragmentActivity activity;
    final float cameraZoom;

    public MapPointResultListener(MapsFragment fragment, LatLng position, FragmentActivity activity, float cameraZoom) {
        this.fragment = fragment;
        this.position = position;
        this.activity = activity;
        this.cameraZoom = cameraZoom;
    }

    /**
     * Neither resultCode nor resultData is read, so every code leads to the same update with the
     * values captured at construction.
     */
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        MapsFragment.updateUavLocation(fragment, position, activity, cameraZoom);
    }
}
