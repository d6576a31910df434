/*
 * Touch handler that returns true for every event. Touches on the wheel screen's view are consumed
 * and not passed on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.MapsMiddleBaseWheelFragment;

public class MiddleBaseWheelTouchListener implements View.OnTouchListener {

	final MapsMiddleBaseWheelFragment fragment;

	public MiddleBaseWheelTouchListener(MapsMiddleBaseWheelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}

}
