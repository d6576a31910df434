/*
 * OK button handler on the delete screen: passes the click to the screen's cancelClick listener,
 * if set.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MapsMiddleWayPointsDelete;

public class WayPointsDeleteOkClickListener implements View.OnClickListener {

	final MapsMiddleWayPointsDelete delete;
	boolean busy = false;
	
	public WayPointsDeleteOkClickListener(MapsMiddleWayPointsDelete delete) {
		this.delete = delete;
	}
	
	@Override
	public void onClick(View view) {
		// busy blocks a click nested inside the forwarded call.
		if (!busy) {
			busy = true;
			if (delete.cancelClick != null) {
				delete.cancelClick.onClick(view);
			}
			busy = false;
		}
	}
	
}
