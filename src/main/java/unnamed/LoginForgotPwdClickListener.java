/*
 * Forgot-password link on the login screen: it navigates the fragment's host activity to the
 * forgot-password screen through NavigateFragments.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.AccountLoginFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class LoginForgotPwdClickListener implements View.OnClickListener {
	final AccountLoginFragment fragment;
	public LoginForgotPwdClickListener(AccountLoginFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		NavigateFragments.gotoAccountForgotPwd(fragment.getActivity());
	}
}
