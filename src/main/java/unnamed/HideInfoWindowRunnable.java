/*
 * Hides the Baidu map's info window when run; BaiduMarkerClickListener posts it after a marker
 * tap.
 */
package unnamed;

import com.talsavia.apps.pno.ui.MapsFragment;

class HideInfoWindowRunnable implements Runnable
{
final BaiduMarkerClickListener clickListener;

HideInfoWindowRunnable(final BaiduMarkerClickListener clickListener)
	{
	this.clickListener = clickListener;
	}

@Override
public void run()
	{
	// The map is looked up again when the delayed task runs and is skipped if null.
	if (MapsFragment.getBaiduMap(this.clickListener.fragment) != null)
		{
		MapsFragment.getBaiduMap(this.clickListener.fragment).hideInfoWindow();
		}
	}
}
