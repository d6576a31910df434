/*
 * Click handler on the account info screen that opens the change-password screen through
 * NavigateFragments, using the fragment's current activity.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SettingsAccountInfoFragment;

public class ChangePasswordClickListener implements View.OnClickListener {

	final SettingsAccountInfoFragment fragment;

	public ChangePasswordClickListener(SettingsAccountInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NavigateFragments.gotoAccountChangePwd(fragment.getActivity());
	}
}
