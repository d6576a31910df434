/*
 * Back button on the register screen; it leaves the screen through
 * NavigateFragments.onBackFragment with the fragment.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.AccountRegisterFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class RegisterBackListener implements View.OnClickListener{
	final AccountRegisterFragment fragment;
	public RegisterBackListener(AccountRegisterFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		NavigateFragments.onBackFragment(fragment);
	}
}
