/*
 * When run, reports a way-point move to MapsFragment.onWayPointMarkerMoved, the same call the drag
 * listeners make, using the interface's fragment and activity.
 */
package unnamed;

import com.talsavia.apps.pno.ui.MapsFragment;

public class WebAppRefreshRunnable implements Runnable
{
final MapsFragment.WebAppInterface webAppInterface;

public WebAppRefreshRunnable(final MapsFragment.WebAppInterface webAppInterface) {
    this.webAppInterface = webAppInterface;
}

@Override
public void run()
	{
	MapsFragment.onWayPointMarkerMoved(this.webAppInterface.mapsFragment, this.webAppInterface.activity);
	}
}
