/*
 * Touch handler that consumes every event on the fly-mode info view by returning true.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.MapsMiddleFlyModeInfo;

public class MiddleFlyModeInfoTouchListener implements View.OnTouchListener {

	final MapsMiddleFlyModeInfo info;
	
	public MiddleFlyModeInfoTouchListener(MapsMiddleFlyModeInfo info) {
		this.info = info;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}

}
