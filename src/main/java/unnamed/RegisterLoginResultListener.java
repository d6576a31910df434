/*
 * Result callback for the login that follows a successful registration; it reaches the activity
 * through the register listener that created it.
 */
package unnamed;

import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.AccountManager;
import com.talsavia.apps.pno.controller.AccountManager.AccountInfo;
import com.talsavia.apps.pno.controller.AccountManager.ErrorCode;
import com.talsavia.apps.pno.controller.AccountManager.OnResultListener;
import com.talsavia.apps.pno.controller.SettingsManager;

class RegisterLoginResultListener implements OnResultListener {
	final AccountInfo accountInfo;
	final RegisterResultListener outer;
	RegisterLoginResultListener(RegisterResultListener outer, AccountInfo accountInfo) {
		this.outer = outer;
		this.accountInfo = accountInfo;
	}
	@Override
	public void onResult(AccountInfo accountInfo) {
		// Copies the returned account into the held one through its string form, makes the held
		// one current and requests bind info for the returned one, as the login screen does.
		this.accountInfo.fromJson(accountInfo.toString());
		AccountManager.getInstance().setCurrentAccountInfo(this.accountInfo,
				outer.activity, false);
		SettingsManager.getInstance().getBindInfo(outer.activity, accountInfo);
	}
	@Override
	public void onError(ErrorCode errorCode) {
		// Only when the shared handler returns false does the login_failed toast appear.
		if (!AccountManager.getInstance().handleErrorCode(errorCode,
				outer.activity)) {
			MyActivity.toastShow(
					Toast.makeText(outer.activity, R.string.login_failed,
							Toast.LENGTH_SHORT));
		}				
	}
}
