/*
 * Touch handler that selects the first tab, index 0, of the change-password fragment on finger
 * down and redraws the tabs using the view it was given.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.AccountChangePwdFragment;

public class ChangePwdFirstTouchListener implements View.OnTouchListener {

    final AccountChangePwdFragment fragment;
    final View view;

    public ChangePwdFirstTouchListener(AccountChangePwdFragment accountChangePwdFragment, View view1) {
        fragment = accountChangePwdFragment;
        view = view1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Only ACTION_DOWN (0) switches the tab, so move and release events do not redraw again.
        if (motionEvent.getAction() == 0) {
            fragment.tabIndex = 0;
            AccountChangePwdFragment.refreshTabs(fragment, view);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
