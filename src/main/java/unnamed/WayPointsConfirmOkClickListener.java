/*
 * OK button handler on the way-points confirm screen: passes the click to the screen's cancelClick
 * listener, if set.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MapsMiddleWayPointsConfirm;

public class WayPointsConfirmOkClickListener implements View.OnClickListener {

	final MapsMiddleWayPointsConfirm confirm;
	boolean busy = false;
	
	public WayPointsConfirmOkClickListener(MapsMiddleWayPointsConfirm confirm) {
		this.confirm = confirm;
	}
	
	@Override
	public void onClick(View view) {
		// busy blocks a click nested inside the forwarded call.
		if (!busy) {
			busy = true;
			if (confirm.cancelClick != null) {
				confirm.cancelClick.onClick(view);
			}
			busy = false;
		}
	}
	
}
