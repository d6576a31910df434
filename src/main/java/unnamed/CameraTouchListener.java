package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;

/**
 * Any touch on the screen shows the camera toolbar again and restarts its auto-hide delay.
 */
public class CameraTouchListener implements View.OnTouchListener {
	final CameraFragment fragment;
	final View view;

	public CameraTouchListener(CameraFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// This runs on every touch event, down, move and up alike, so each one restarts the delay.
		CameraFragment.doAutoHideToolbar(fragment, view);
		// The touch is not consumed, so the views still handle it.
		return false;
	}
}
