/*
 * Register button handler: it reads the account, password and confirmation fields at click time
 * and passes the three strings to the fragment's static register.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.talsavia.apps.pno.ui.AccountRegisterFragment;

public class RegisterSubmitListener implements View.OnClickListener {
	final AccountRegisterFragment fragment;
	final EditText accountInput, passwordInput, confirmInput;
	public RegisterSubmitListener(AccountRegisterFragment fragment, EditText accountInput, EditText passwordInput, EditText confirmInput) {
		this.fragment = fragment;
		this.accountInput = accountInput;
		this.passwordInput = passwordInput;
		this.confirmInput = confirmInput;
	}
	@Override
	public void onClick(View v) {
		// This handler does not compare the password with its confirmation.
		AccountRegisterFragment.register(fragment,
				accountInput.getText().toString(),
				passwordInput.getText().toString(),
				confirmInput.getText().toString());
	}	
}
