/*
 * Submit button handler for the forgot-password screen; it sends the email field's text, read at
 * click time, to the fragment's requestPasswordReset, as the keyboard action does.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.talsavia.apps.pno.ui.AccountForgotPwdFragment;

public class ForgotPwdSubmitListener implements View.OnClickListener {
	final EditText emailInput;
	final AccountForgotPwdFragment fragment;
	public ForgotPwdSubmitListener(AccountForgotPwdFragment fragment, EditText emailInput) {
		this.fragment = fragment;
		this.emailInput = emailInput;
	}
	@Override
	public void onClick(View v) {
		AccountForgotPwdFragment.requestPasswordReset(fragment,
				emailInput.getText().toString());
	}
}
