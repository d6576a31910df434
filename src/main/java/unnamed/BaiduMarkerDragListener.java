/*
 * Reports drag start, each drag step and drag end of way-point markers, those whose title starts
 * with myWayPointsValues, to MapsFragment.onWayPointMarkerMoved with the stored fragment and
 * activity. All three callbacks run the same check and call, so the fragment is notified many
 * times during a single drag.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.talsavia.apps.pno.ui.MapsFragment;

public class BaiduMarkerDragListener implements BaiduMap.OnMarkerDragListener {
    final FragmentActivity activity;
    final MapsFragment fragment;

    public BaiduMarkerDragListener(final MapsFragment fragment, final FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onMarkerDragStart(final Marker marker) {
        String title = marker.getTitle();
        // Markers with an empty or null title, or with another prefix, are ignored.
        if(!TextUtils.isEmpty(title) && title.startsWith("myWayPointsValues")) {
            MapsFragment.onWayPointMarkerMoved(this.fragment, this.activity);
        }
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        String title = marker.getTitle();
        if(!TextUtils.isEmpty(title) && title.startsWith("myWayPointsValues")) {
            MapsFragment.onWayPointMarkerMoved(this.fragment, this.activity);
        }
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        String title = marker.getTitle();
        if(!TextUtils.isEmpty(title) && title.startsWith("myWayPointsValues")) {
            MapsFragment.onWayPointMarkerMoved(this.fragment, this.activity);
        }
    }
}
