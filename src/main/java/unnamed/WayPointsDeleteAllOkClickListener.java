/*
 * OK button handler on the delete-all screen: passes the click to the screen's cancelClick
 * listener, if set.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MapsMiddleWayPointsDeleteAll;

public class WayPointsDeleteAllOkClickListener implements View.OnClickListener {

	final MapsMiddleWayPointsDeleteAll all;
	boolean busy = false;
	
	public WayPointsDeleteAllOkClickListener(MapsMiddleWayPointsDeleteAll all) {
		this.all = all;
	}
	
	@Override
	public void onClick(View view) {
		// busy blocks a click nested inside the forwarded call.
		if (!busy) {
			busy = true;
			if (all.cancelClick != null) {
				all.cancelClick.onClick(view);
			}
			busy = false;
		}
	}
	
}
