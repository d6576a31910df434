/*
 * Notifies MapsFragment.onWayPointMarkerMoved at drag start, on every drag step and at drag end
 * for way-point markers, those whose title starts with myWayPointsValues. It is the Google
 * counterpart of BaiduMarkerDragListener.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;
import com.google.android.gms.maps.model.Marker;
import com.talsavia.apps.pno.ui.MapsFragment;

public class GoogleMarkerDragListener implements OnMarkerDragListener
{
final FragmentActivity activity;
final MapsFragment fragment;

public GoogleMarkerDragListener(final MapsFragment fragment, final FragmentActivity activity)
	{
	this.fragment = fragment;
	this.activity = activity;
	}
	
@Override
public void onMarkerDragEnd(final Marker marker)
	{
	final String markerTitle = marker.getTitle();
	// Null or empty titles and other prefixes are skipped; the same test guards all three
	// callbacks, so the fragment hears of one drag many times.
	if (!TextUtils.isEmpty(markerTitle) && markerTitle.startsWith("myWayPointsValues"))
		{
		MapsFragment.onWayPointMarkerMoved(this.fragment, this.activity);
		}
	}
@Override
public void onMarkerDrag(final Marker marker)
	{
	final String markerTitle = marker.getTitle();
	if (!TextUtils.isEmpty(markerTitle) && markerTitle.startsWith("myWayPointsValues"))
		{
		MapsFragment.onWayPointMarkerMoved(this.fragment, this.activity);
		}
	}
@Override
public void onMarkerDragStart(final Marker marker)
	{
	final String markerTitle = marker.getTitle();
	if (!TextUtils.isEmpty(markerTitle) && markerTitle.startsWith("myWayPointsValues"))
		{
		MapsFragment.onWayPointMarkerMoved(this.fragment, this.activity);
		}
	}

}
