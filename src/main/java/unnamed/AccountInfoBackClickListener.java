/*
 * Click handler for the account info settings screen: each tap navigates back by handing its
 * fragment to NavigateFragments.onBackFragment.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SettingsAccountInfoFragment;

public class AccountInfoBackClickListener implements View.OnClickListener {

	final SettingsAccountInfoFragment fragment;

	public AccountInfoBackClickListener(SettingsAccountInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NavigateFragments.onBackFragment(fragment);
	}
}
