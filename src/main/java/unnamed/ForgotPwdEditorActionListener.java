/*
 * Keyboard action handler on the email field that submits a password reset request with the
 * field's current text.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.talsavia.apps.pno.ui.AccountForgotPwdFragment;

public class ForgotPwdEditorActionListener implements TextView.OnEditorActionListener {
	final AccountForgotPwdFragment fragment;
	final EditText emailInput;
	public ForgotPwdEditorActionListener(AccountForgotPwdFragment fragment, EditText emailInput) {
		this.fragment = fragment;
		this.emailInput = emailInput;
	}
	@Override
	public boolean onEditorAction(TextView view, int id, KeyEvent event) {
		AccountForgotPwdFragment.requestPasswordReset(fragment,
				emailInput.getText().toString());
		// Every action id, and a null event, submit; returning true consumes the action.
		return true;
	}
}
