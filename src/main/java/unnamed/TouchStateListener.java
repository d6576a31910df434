/*
 * Touch listener that keeps the fragment's toggle flag on only while a press or drag stays inside
 * the touch view. Lifting the finger or leaving the view turns it off. Every event then refreshes
 * the status views in the panel view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.hc.views.UtilsUi;
import com.talsavia.apps.pno.ui.CameraFragment;

public class TouchStateListener implements View.OnTouchListener {
	public TouchStateListener(CameraFragment fragment, View touchView, View panelView) {
		this.fragment = fragment;
		this.touchView = touchView;
		this.panelView = panelView;
	}

	final CameraFragment fragment;
	final View touchView;
	final View panelView;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (UtilsUi.containsPoint(touchView, event.getRawX(), event.getRawY())) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					fragment.toggleOn = true;
					break;
				default:
					fragment.toggleOn = false;
					break;
			}
		} else {
			fragment.toggleOn = false;
		}
		CameraFragment.updateStatusViewsOf(fragment, panelView);
		// Returning true consumes each event, including the first press, so later move and up
		// events keep arriving here.
		return true;
	}
}
