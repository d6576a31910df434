/*
 * Touch handler that consumes every event on the delete view by returning true.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.MapsMiddleWayPointsDelete;

public class WayPointsDeleteTouchListener implements View.OnTouchListener {

	final MapsMiddleWayPointsDelete delete;
	
	public WayPointsDeleteTouchListener(MapsMiddleWayPointsDelete delete) {
		this.delete = delete;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}
	
}
