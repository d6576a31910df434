/*
 * Handles taps on Google map markers by title prefix. With line-dot height setting enabled, a
 * way-point marker toggles the fragment's selected marker, and markers with the Left and Right
 * selected prefixes send the selected position to the height or delete goto methods. Selection
 * lives in the fragment and is redrawn by updateGoogleSelection.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.ui.MapsFragment;

public class GoogleMarkerClickListener implements GoogleMap.OnMarkerClickListener
{
final MapsFragment fragment;

public GoogleMarkerClickListener(final MapsFragment fragment)
	{
	this.fragment = fragment;
	}

@Override
public boolean onMarkerClick(final Marker marker)
	{
	boolean cancel = false;
	if (UtilsDebug.debug)
		{
		Log.d(MapsFragment.tag, "click mark " + marker.getTitle() + " / " + marker.getPosition());
		}
	final String markerTitle = marker.getTitle();
	final LatLng markerLatLang = marker.getPosition();
	if (!TextUtils.isEmpty(markerTitle))
		{
		if (markerTitle.startsWith("myWayPointsValues") &&
				this.fragment.isLineDotHeightSetEnabled())
			{
			if (markerLatLang != null)
				{
				Marker selectedMarker = null;
				// Lookup uses exact LatLng equality, so the first way-point marker at precisely
				// the tapped coordinates is chosen.
				for (int i = 0; i < MapsFragment.getGoogleWayPointMarkers(this.fragment).size(); ++i)
					{
					final Marker loopMarker = MapsFragment.getGoogleWayPointMarkers(this.fragment).get(i);
					if (markerLatLang.equals(loopMarker.getPosition()))
						{
						selectedMarker = loopMarker;
						break;
						}
					}
				if (selectedMarker != null)
					{
					// Unlike the Baidu listener, this compares the markers themselves, not their
					// positions; a null current selection never matches, so the found marker
					// becomes selected.
					if (selectedMarker.equals(MapsFragment.getGoogleSelectedMarker(this.fragment)))
						{
						MapsFragment.setGoogleSelectedMarker(this.fragment, null);
						}
					else
						{
						MapsFragment.setGoogleSelectedMarker(this.fragment, selectedMarker);
						}
					MapsFragment.updateGoogleSelection(this.fragment);
					}
				cancel = true;
				}
			}
		else if (markerTitle.startsWith("mySelectedWayPointsValuesLeft"))
			{
			if (MapsFragment.getGoogleSelectedMarker(this.fragment) != null)
				{
				final LatLng clickLatLan = MapsFragment.getGoogleSelectedMarker(this.fragment).getPosition();
				this.fragment.gotoMapsMiddleWayPointsHeight(clickLatLan.latitude, clickLatLan.longitude);
				cancel = true;
				}
			}
		else if (markerTitle.startsWith("mySelectedWayPointsValuesRight"))
			{
			if (MapsFragment.getGoogleSelectedMarker(this.fragment) != null)
				{
				final LatLng clickLatLan = MapsFragment.getGoogleSelectedMarker(this.fragment).getPosition();
				this.fragment.gotoMapsMiddleWayPointsDelete(clickLatLan.latitude, clickLatLan.longitude);
				cancel = true;
				}
			}
		}
	// Every marker tap is reported as handled, whether or not a branch matched.
	return true;
	}
}
