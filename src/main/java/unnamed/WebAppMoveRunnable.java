/*
 * Carries a point and, when run, passes it to MapsFragment.handleWebMapMove with the fragment and
 * activity the web-app interface holds at that time.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.pno.ui.MapsFragment;

public class WebAppMoveRunnable implements Runnable
{
final MapsFragment.WebAppInterface webAppInterface;
final LatLng latLng;

public WebAppMoveRunnable(final MapsFragment.WebAppInterface webAppInterface, final LatLng latLng)
	{
	this.webAppInterface = webAppInterface;
	this.latLng = latLng;
	}

@Override
public void run()
	{
	MapsFragment.handleWebMapMove(this.webAppInterface.mapsFragment, this.latLng, this.webAppInterface.activity);
	}
}
