/*
 * Logs the user out on click by replacing the current account info with a new empty AccountInfo,
 * then sends the activity to the account login screen.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.controller.AccountManager;
import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SettingsAccountInfoFragment;

public class AccountLogoutClickListener implements View.OnClickListener {

	final SettingsAccountInfoFragment fragment;

	public AccountLogoutClickListener(SettingsAccountInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentActivity activity = fragment.getActivity();
		// The account is cleared before navigating, so the login screen opens with no current
		// account; false is passed straight through to setCurrentAccountInfo.
		AccountManager.getInstance().setCurrentAccountInfo(new AccountManager.AccountInfo(), activity, false);
		NavigateFragments.gotoAccountLogin(activity);
	}
}
