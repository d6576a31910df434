/*
 * Cancel button handler on the way-points confirm screen: passes the click to the screen's
 * confirmClick listener, if set.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MapsMiddleWayPointsConfirm;

public class WayPointsConfirmCancelClickListener implements View.OnClickListener {

	final MapsMiddleWayPointsConfirm confirm;
	boolean busy = false;
	
	public WayPointsConfirmCancelClickListener(MapsMiddleWayPointsConfirm confirm) {
		this.confirm = confirm;
	}
	
	@Override
	public void onClick(View view) {
		// busy blocks a click nested inside the forwarded call.
		if (!busy) {
			busy = true;
			if (confirm.confirmClick != null) {
				confirm.confirmClick.onClick(view);
			}
			busy = false;
		}
	}
	
}
