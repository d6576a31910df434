/*
 * Turns press-and-hold on four direction views into flags on the fragment's selfTimer. While a
 * view is pressed or the touch moves, that view is selected and its flag is 1. Any other action
 * deselects the view and clears all four flags.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class DirectionTouchListener implements View.OnTouchListener {

	final SelfTimerFragment fragment;
	final View rotateLeftView;
	final View rotateRightView;
	final View forwardView;
	final View backOffView;

	public DirectionTouchListener(SelfTimerFragment fragment, View rotateLeftView,
			View rotateRightView, View forwardView, View backOffView) {
		this.fragment = fragment;
		this.rotateLeftView = rotateLeftView;
		this.rotateRightView = rotateRightView;
		this.forwardView = forwardView;
		this.backOffView = backOffView;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		switch (motionevent.getAction()) {
		// Any other action, such as ACTION_UP or ACTION_CANCEL, resets every direction flag, not
		// only this view's, and then calls performClick.
		default:
			view.setSelected(false);
			fragment.selfTimer.rotateLeft = 0;
			fragment.selfTimer.rotateRight = 0;
			fragment.selfTimer.forward = 0;
			fragment.selfTimer.backOff = 0;
			view.performClick();
			break;

		// 0 and 2 are MotionEvent.ACTION_DOWN and ACTION_MOVE; only the flag of the matching view
		// is set, and the other flags keep their values.
		case 0:
		case 2:
			view.setSelected(true);
			if (this.rotateLeftView == view)
				fragment.selfTimer.rotateLeft = 1;
			else if (this.rotateRightView == view)
				fragment.selfTimer.rotateRight = 1;
			else if (this.forwardView == view)
				fragment.selfTimer.forward = 1;
			else if (this.backOffView == view)
				fragment.selfTimer.backOff = 1;
			break;
		}

		// Returning true consumes every event, so the view keeps receiving the rest of the
		// gesture.
		return true;
	}
}
