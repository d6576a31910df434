/*
 * Back button handler for the forgot-password screen; it hands the fragment to
 * NavigateFragments.onBackFragment to leave the screen.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.AccountForgotPwdFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class ForgotPwdBackListener implements View.OnClickListener {
	final AccountForgotPwdFragment fragment;
	public ForgotPwdBackListener(AccountForgotPwdFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		NavigateFragments.onBackFragment(fragment);
	}
}
