/*
 * Sends a double-tap on the Baidu map to MapsFragment.handleBaiduMapClick with the stored fragment
 * and activity, the same call BaiduMapClickListener makes for a single tap, so both gestures act
 * alike.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.talsavia.apps.pno.ui.MapsFragment;

public class BaiduDoubleClickListener implements BaiduMap.OnMapDoubleClickListener {
    final MapsFragment fragment;
    final FragmentActivity activity;

    public BaiduDoubleClickListener(final MapsFragment fragment, final FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onMapDoubleClick(final LatLng latLng) {
        MapsFragment.handleBaiduMapClick(this.fragment, latLng, this.activity);
    }
}
