/*
 * Login button handler: it reads the account and password fields at click time and passes both
 * strings to the fragment's static login.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.talsavia.apps.pno.ui.AccountLoginFragment;

public class LoginSubmitListener implements View.OnClickListener{
	final AccountLoginFragment fragment;
	final EditText accountInput, passwordInput;
	public LoginSubmitListener (AccountLoginFragment fragment, EditText accountInput, EditText passwordInput) {
		this.fragment = fragment;
		this.accountInput = accountInput;
		this.passwordInput = passwordInput;
	}
	@Override
	public void onClick(View v) {
		// No checks are made here; empty fields are passed on as empty strings.
		AccountLoginFragment.login(fragment, accountInput.getText().toString(),
				passwordInput.getText().toString());
	}	
}
