/*
 * Consumes every touch on its view by always returning true, so the event counts as handled and is
 * not passed on to views behind it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraTopFragment;

public class CameraTopTouchListener implements View.OnTouchListener {

    final CameraTopFragment fragment;

    public CameraTopTouchListener(CameraTopFragment fragment) {
		this.fragment = fragment;
	}

    @Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
