/*
 * Cancel button handler on the delete-all screen: passes the click to the screen's confirmClick
 * listener, if set.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MapsMiddleWayPointsDeleteAll;

public class WayPointsDeleteAllCancelClickListener implements View.OnClickListener {

	final MapsMiddleWayPointsDeleteAll all;
	boolean busy = false;
	
	public WayPointsDeleteAllCancelClickListener(MapsMiddleWayPointsDeleteAll all) {
		this.all = all;
	}
	
	@Override
	public void onClick(View view) {
		// busy blocks a click nested inside the forwarded call.
		if (!busy) {
			busy = true;
			if (all.confirmClick != null) {
				all.confirmClick.onClick(view);
			}
			busy = false;
		}
	}
	
}
