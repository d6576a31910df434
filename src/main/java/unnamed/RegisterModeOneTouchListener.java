/*
 * Touch handler for a register tab: on press it selects tab 1 and has the fragment redraw its tabs
 * within the given view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.AccountRegisterFragment;

public class RegisterModeOneTouchListener implements View.OnTouchListener {
	final AccountRegisterFragment fragment;
	final View view;
	public RegisterModeOneTouchListener(AccountRegisterFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			fragment.tabIndex = 1;
			AccountRegisterFragment.refreshTabs(fragment, view);
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
