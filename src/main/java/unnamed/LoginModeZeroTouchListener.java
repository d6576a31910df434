/*
 * Touch handler for a login tab: on press it selects tab 0 and has the fragment redraw its tabs
 * within the given view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.AccountLoginFragment;

public class LoginModeZeroTouchListener implements View.OnTouchListener {
	final AccountLoginFragment fragment;
	final View view;
	public LoginModeZeroTouchListener (AccountLoginFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			fragment.tabIndex = 0;
			AccountLoginFragment.refreshTabs(fragment, view);
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
