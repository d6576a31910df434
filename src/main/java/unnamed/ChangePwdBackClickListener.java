/*
 * Click handler for the change-password screen that asks NavigateFragments to go back from the
 * fragment it was built with whenever its view is tapped.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.AccountChangePwdFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class ChangePwdBackClickListener implements View.OnClickListener {
    /**
     * The fragment to leave, fixed at construction.
     */
    final AccountChangePwdFragment fragment;

    public ChangePwdBackClickListener(AccountChangePwdFragment accountChangePwdFragment) {
        fragment = accountChangePwdFragment;
    }

    @Override
    public void onClick(View v) {
        NavigateFragments.onBackFragment(fragment);
    }
}
