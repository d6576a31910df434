/*
 * Touch handler that returns true for every event. Touches on the way-points confirm view are
 * consumed and not passed on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.MapsMiddleWayPointsConfirm;

public class WayPointsConfirmTouchListener implements View.OnTouchListener {
	
	final MapsMiddleWayPointsConfirm confirm;
	
	public WayPointsConfirmTouchListener(MapsMiddleWayPointsConfirm confirm) {
		this.confirm = confirm;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
