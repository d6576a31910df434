/*
 * Back button on the login success screen; it leaves the screen through
 * NavigateFragments.onBackFragment with the fragment.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.AccountLoginSuccessFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class LoginSuccessBackListener implements View.OnClickListener {
	final AccountLoginSuccessFragment fragment;
	public LoginSuccessBackListener(AccountLoginSuccessFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		NavigateFragments.onBackFragment(fragment);			
	}
}
