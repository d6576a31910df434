/*
 * Touch handler that consumes every event on the delete-all view by returning true.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.MapsMiddleWayPointsDeleteAll;

public class WayPointsDeleteAllTouchListener implements View.OnTouchListener {

	final MapsMiddleWayPointsDeleteAll all;
	
	public WayPointsDeleteAllTouchListener(MapsMiddleWayPointsDeleteAll all) {
		this.all = all;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}
	
}
