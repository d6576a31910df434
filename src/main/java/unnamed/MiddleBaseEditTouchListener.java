/*
 * Touch handler that returns true for every event. Touches on its view are consumed there and not
 * passed on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.MapsMiddleBaseEditFragment;

public class MiddleBaseEditTouchListener implements View.OnTouchListener {

	final MapsMiddleBaseEditFragment fragment;
	
	public MiddleBaseEditTouchListener(MapsMiddleBaseEditFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	
}
