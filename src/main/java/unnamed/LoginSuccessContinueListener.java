/*
 * Continue button on the login success screen; it calls the fragment's static goToMain, the same
 * action as the enter button.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.AccountLoginSuccessFragment;

public class LoginSuccessContinueListener implements View.OnClickListener {
	final AccountLoginSuccessFragment fragment;
	public LoginSuccessContinueListener(AccountLoginSuccessFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		AccountLoginSuccessFragment.goToMain(fragment);	
	}
}
