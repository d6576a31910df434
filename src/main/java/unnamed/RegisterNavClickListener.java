/*
 * Register link on the login screen: it navigates the fragment's host activity to the register
 * screen through NavigateFragments.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.AccountLoginFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class RegisterNavClickListener implements View.OnClickListener {
	final AccountLoginFragment fragment;
	public RegisterNavClickListener(AccountLoginFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		NavigateFragments.gotoAccountRegister(fragment.getActivity());
	}
}
