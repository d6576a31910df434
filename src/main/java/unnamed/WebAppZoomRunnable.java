/*
 * Holds a center point and a zoom and, when run, saves them through
 * MapsFragment.saveInitPositionOf with the interface's fragment and activity. It is the web-map
 * counterpart of the save in GoogleCameraMoveListener.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.pno.ui.MapsFragment;

public class WebAppZoomRunnable implements Runnable
{
final float zoom;
final MapsFragment.WebAppInterface webAppInterface;
final LatLng latLng;

public WebAppZoomRunnable(final MapsFragment.WebAppInterface webAppInterface,
                          final LatLng latLng,
                          final float zoom)
	{
	this.webAppInterface = webAppInterface;
	this.latLng = latLng;
	this.zoom = zoom;
	}

@Override
public void run()
	{
	MapsFragment.saveInitPositionOf(this.webAppInterface.mapsFragment, this.latLng, this.zoom, this.webAppInterface.activity);
	}
}
