/*
 * Gives the Google map the same position-saving path that WebAppZoomRunnable uses for the web map,
 * through MapsFragment.saveInitPositionOf with the stored activity.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.pno.ui.MapsFragment;

/**
 * Saves each Google camera change, as its target and zoom, as the map's initial position.
 */
public class GoogleCameraMoveListener implements GoogleMap.OnCameraChangeListener {
    final MapsFragment fragment;
    final FragmentActivity activity;


    public GoogleCameraMoveListener(final MapsFragment fragment, final FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;

    }

    @Override
    public void onCameraChange(final CameraPosition cameraPosition) {
        // No change check is made, so every camera change, including each step of a pan, triggers
        // a save.
        final LatLng latLng = cameraPosition.target;
        final float zoom = cameraPosition.zoom;
        MapsFragment.saveInitPositionOf(this.fragment, latLng, zoom, this.activity);
    }
}
