/*
 * Touch handler on the way-points confirm screen that backs out once. It waits for an ACTION_UP or
 * ACTION_CANCEL on which neither the open flag nor the Zhidian flag of the confirm screen is set.
 * It then marks itself handled and posts BackPressRunnable to the UI thread.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.MapsMiddleWayPointsConfirm;

public class WayPointsConfirmBackTouchListener implements View.OnTouchListener {

	final MapsMiddleWayPointsConfirm confirm;
	final FragmentActivity activity;
	/**
	 * Nothing in this class resets handled, so each instance triggers at most one back press.
	 */
	boolean handled = false;
	
	public WayPointsConfirmBackTouchListener(MapsMiddleWayPointsConfirm confirm, FragmentActivity activity) {
		this.confirm = confirm;
		this.activity = activity;
		handled = false;
	}
	
	@Override
	public synchronized boolean onTouch(View v, MotionEvent event) {
		if (!handled) {
			if (MotionEvent.ACTION_UP == event.getAction() ||
			    MotionEvent.ACTION_CANCEL == event.getAction()) {
				if (activity != null && 
					!MapsMiddleWayPointsConfirm.getOpenFlag(confirm) && 
					!MapsMiddleWayPointsConfirm.getZhidianFlag(confirm)) {
					if (!handled) {
						handled = true;
						activity.runOnUiThread(new BackPressRunnable(this));
					}
					handled = true;
				}
			}
		}
		// Returning true for ACTION_DOWN as well is what lets this view go on receiving the later
		// ACTION_UP.
		return true;
	}

}
