/*
 * Touch handler that selects the third tab, index 2, of the change-password fragment on finger
 * down and redraws the tabs with the stored view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.AccountChangePwdFragment;

public class ChangePwdThirdTouchListener implements android.view.View.OnTouchListener {
    final AccountChangePwdFragment fragment;
    final View view;

    public ChangePwdThirdTouchListener(AccountChangePwdFragment fragment1, View view1) {
        fragment = fragment1;
        view = view1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Only ACTION_DOWN (0) changes the tab, so a single touch redraws the tabs once.
        if (motionEvent.getAction() == 0) {
            fragment.tabIndex = 2;
            AccountChangePwdFragment.refreshTabs(fragment, view);
        }
        // Not consuming the event lets the view still process it normally.
        return false;
    }
}
