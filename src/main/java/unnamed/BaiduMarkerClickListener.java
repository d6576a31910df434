/*
 * Handles taps on Baidu map markers by title prefix. With line-dot height setting enabled, a
 * way-point marker toggles the fragment's selected marker, and updateBaiduSelection then redraws
 * the selection. Markers with the Left and Right selected prefixes pass the selected marker's
 * position to the height or delete goto methods. Selection state lives in the fragment and is read
 * and written through its static accessors, and every tap also schedules hiding of the map's info
 * window.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.MapsFragment.WayPoint;

public class BaiduMarkerClickListener implements BaiduMap.OnMarkerClickListener {

    final MapsFragment fragment;

    public BaiduMarkerClickListener(final MapsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        boolean cancel = false;
        if (UtilsDebug.debug) {
            Log.d(MapsFragment.tag, "click mark " + marker.getTitle() + " / " + marker.getPosition());
        }
        // An empty or null title matches no branch, so for such a marker only the info window is
        // hidden.
        final String title = marker.getTitle();
        final LatLng latLang = marker.getPosition();
        if(!TextUtils.isEmpty(title)) {
            // The way-point branch needs both the prefix and height setting enabled; with the mode
            // off, the Left and Right checks below also fail because their prefixes differ, so
            // nothing is selected.
            if(title.startsWith("myWayPointsValues") &&
                    this.fragment.isLineDotHeightSetEnabled()) {
                if(latLang != null) {
                    Marker selectedMarker = null;
                    // Picks the first way-point marker whose coordinates equal the tapped ones, so
                    // any marker sharing those coordinates counts as the tapped one.
                    for(int i = 0; i < MapsFragment.getBaiduWayPointMarkers(this.fragment).size(); ++i) {
                        final Marker loopMarker = MapsFragment.getBaiduWayPointMarkers(this.fragment).get(i);
                        if(WayPoint.baiduLatLngEquals(latLang, loopMarker.getPosition())) {
                            selectedMarker = loopMarker;
                            break;
                        }
                    }
                    if(selectedMarker != null) {
                        // The comparison is by position: tapping the marker already selected
                        // clears the selection, while tapping B when A is selected moves the
                        // selection to B.
                        if(MapsFragment.getBaiduSelectedMarker(this.fragment) != null && WayPoint.baiduLatLngEquals(
                                selectedMarker.getPosition(),
                                MapsFragment.getBaiduSelectedMarker(this.fragment).getPosition())) {
                            MapsFragment.setBaiduSelectedMarker(this.fragment, null);
                        }
                        else {
                            MapsFragment.setBaiduSelectedMarker(this.fragment, selectedMarker);
                        }
                        MapsFragment.updateBaiduSelection(this.fragment);
                    }
                    cancel = true;
                }
            } else if(title.startsWith("mySelectedWayPointsValuesLeft")) {
                // With no way point selected, the Left and Right markers do nothing.
                if(MapsFragment.getBaiduSelectedMarker(this.fragment) != null) {
                    final LatLng clickLatLan = MapsFragment.getBaiduSelectedMarker(this.fragment).getPosition();
                    this.fragment.gotoMapsMiddleWayPointsHeight(clickLatLan.latitude, clickLatLan.longitude);
                    cancel = true;
                }
            } else if(title.startsWith("mySelectedWayPointsValuesRight")) {
                if(MapsFragment.getBaiduSelectedMarker(this.fragment) != null) {
                    final LatLng clickLatLan = MapsFragment.getBaiduSelectedMarker(this.fragment).getPosition();
                    this.fragment.gotoMapsMiddleWayPointsDelete(clickLatLan.latitude, clickLatLan.longitude);
                    cancel = true;
                }
            }
        }
        // hide the info window shortly after the click
        if(MapsFragment.getBaiduHandler(this.fragment) != null) {
            // Skipped when the fragment has no handler; the runnable checks the map again when it
            // fires 20 ms later.
            MapsFragment.getBaiduHandler(this.fragment).postDelayed(new HideInfoWindowRunnable(this), 20);
        }
        // The tap is reported as handled for every marker, whichever branch ran.
        return true;
    }
}
