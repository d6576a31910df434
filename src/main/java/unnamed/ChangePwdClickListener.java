/*
 * Click handler for the change-password button: it reads the old, new and confirmation fields as
 * strings and passes all three to the fragment's static changePassword.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.talsavia.apps.pno.ui.AccountChangePwdFragment;

public class ChangePwdClickListener implements View.OnClickListener{
	final AccountChangePwdFragment fragment;
	final EditText oldPwdInput, newPwdInput, confirmPwdInput;
	public ChangePwdClickListener(AccountChangePwdFragment fragment, EditText oldPwdInput, EditText newPwdInput, EditText confirmPwdInput) {
		this.fragment = fragment;
		this.oldPwdInput = oldPwdInput;
		this.newPwdInput = newPwdInput;
		this.confirmPwdInput = confirmPwdInput;
	}
	@Override
	public void onClick(View v) {
		// Texts are read at click time, so the latest input is sent; no checks are made here.
		AccountChangePwdFragment.changePassword(fragment, oldPwdInput.getText().toString(), newPwdInput.getText().toString(), confirmPwdInput.getText().toString());
	}

}
