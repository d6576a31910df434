/*
 * Touch handler that selects the second tab, index 1, of the change-password fragment on finger
 * down and redraws the tabs with the stored view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.AccountChangePwdFragment;

public class ChangePwdSecondTouchListener implements View.OnTouchListener {
    final AccountChangePwdFragment fragment;
    final View view;

    public ChangePwdSecondTouchListener(AccountChangePwdFragment fragment1, View view1) {
        fragment = fragment1;
        view = view1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Only ACTION_DOWN (0) changes the tab; later events of the same gesture are ignored.
        if (motionEvent.getAction() == 0) {
            fragment.tabIndex = 1;
            AccountChangePwdFragment.refreshTabs(fragment, view);
        }
        // False lets the touched view keep handling the event itself.
        return false;
    }
}
