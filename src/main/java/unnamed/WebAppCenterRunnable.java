/*
 * Carries a point from the web-app interface and, when run, passes it to
 * MapsFragment.handleWebMapClick with the fragment and activity that interface holds at run time.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.pno.ui.MapsFragment;

public class WebAppCenterRunnable implements Runnable
{
final MapsFragment.WebAppInterface webAppInterface;
final LatLng latLng;

public WebAppCenterRunnable(final MapsFragment.WebAppInterface webAppInterface, final LatLng latLng)
	{
	this.webAppInterface = webAppInterface;
	this.latLng = latLng;
	}

@Override
public void run()
	{
	MapsFragment.handleWebMapClick(this.webAppInterface.mapsFragment, this.latLng, this.webAppInterface.activity);
	}
}
