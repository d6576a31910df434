/*
 * Result callback for a login request. On success it goes to the scan-bind screen, copies the
 * returned account into the held instance, makes that the current account and asks the settings
 * manager for its bind info; on error it defers to the shared handler and falls back to a toast.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.AccountManager;
import com.talsavia.apps.pno.controller.AccountManager.AccountInfo;
import com.talsavia.apps.pno.controller.AccountManager.ErrorCode;
import com.talsavia.apps.pno.controller.AccountManager.OnResultListener;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.AccountLoginFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class LoginResultListener implements OnResultListener {
	final FragmentActivity activity;
	final AccountInfo accountInfo; 
	final AccountLoginFragment fragment;
	public LoginResultListener(AccountLoginFragment fragment, FragmentActivity a, AccountInfo accountInfo) {
		this.fragment = fragment;
		this.activity = a;
		this.accountInfo = accountInfo;
	}
	@Override
	public void onResult(AccountInfo accountInfo) {
		NavigateFragments.gotoAccountScanBind(activity,
				1);
		// The copy goes through the returned object's string form, so the held instance, not the
		// returned one, becomes current; getBindInfo below gets the returned one.
		this.accountInfo.fromJson(accountInfo.toString());
		AccountManager.getInstance().setCurrentAccountInfo(this.accountInfo,
				activity, false);
		SettingsManager.getInstance().getBindInfo(activity, accountInfo);
	}
	@Override
	public void onError(ErrorCode errorCode) {
		if (!AccountManager.getInstance().handleErrorCode(errorCode, activity)) {
			MyActivity.toastShow(Toast.makeText(activity, R.string.login_failed,
					Toast.LENGTH_SHORT));
		}
	}
}
