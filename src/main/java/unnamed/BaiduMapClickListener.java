/*
 * Forwards plain taps on the Baidu map, with their coordinates, to
 * MapsFragment.handleBaiduMapClick along with the fragment and activity given at construction.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.talsavia.apps.pno.ui.MapsFragment;

public class BaiduMapClickListener implements BaiduMap.OnMapClickListener {
    final MapsFragment fragment;
    final FragmentActivity activity;

    public BaiduMapClickListener(final MapsFragment fragment, final FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onMapClick(final LatLng latLng) {
        MapsFragment.handleBaiduMapClick(this.fragment, latLng, this.activity);
    }

    @Override
    public boolean onMapPoiClick(final MapPoi mapPoi) {
        // Taps on points of interest are not forwarded; only onMapClick reaches the fragment.
        return false;
    }
}
