package unnamed;

import android.support.v4.app.FragmentActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.pno.ui.MapsFragment;

/**
 * Saves where the Baidu map settles, its centre and zoom, as the map's initial position; the
 * Baidu counterpart of GoogleCameraMoveListener.
 */
public class BaiduMapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final MapsFragment fragment;
    final FragmentActivity activity;

    public BaiduMapStatusListener(final MapsFragment fragment, final FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * Only the settled status is saved; positions during a move are ignored.
     */
    @Override
    public void onMapStatusChangeStart(final MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(final MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(final MapStatus mapStatus) {
        // Only the settled position is kept; the coordinates are taken over as they are, the
        // way moveToLatLng hands them to the Baidu map.
        if (mapStatus.target != null) {
            // saveInitPositionOf takes the Google Maps LatLng, so the Baidu target is copied field
            // by field.
            final LatLng latLng = new LatLng(mapStatus.target.latitude, mapStatus.target.longitude);
            MapsFragment.saveInitPositionOf(this.fragment, latLng, mapStatus.zoom, this.activity);
        }
    }
}
