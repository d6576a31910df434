/*
 * Holds a point and, when run, calls gotoMapsMiddleWayPointsDelete on the interface's fragment
 * with its latitude and longitude, the same call the marker listeners make for the Right marker.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.pno.ui.MapsFragment;

public class WebAppGotoDeleteRunnable implements Runnable
{
final MapsFragment.WebAppInterface webAppInterface;
final LatLng latLng;

public WebAppGotoDeleteRunnable(final MapsFragment.WebAppInterface webAppInterface, final LatLng latLng)
	{
	this.webAppInterface = webAppInterface;
	this.latLng = latLng;
	}

@Override
public void run()
	{
	this.webAppInterface.mapsFragment.gotoMapsMiddleWayPointsDelete(this.latLng.latitude, this.latLng.longitude);
	}
}
