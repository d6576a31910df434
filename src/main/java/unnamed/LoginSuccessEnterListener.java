/*
 * Enter button on the login success screen; it calls goToMain on the fragment, as the continue
 * button does.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.AccountLoginSuccessFragment;

public class LoginSuccessEnterListener implements View.OnClickListener {
	final AccountLoginSuccessFragment fragment;
	public LoginSuccessEnterListener(AccountLoginSuccessFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AccountLoginSuccessFragment.goToMain(fragment);
	}
}
