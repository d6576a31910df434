/*
 * Result callback for a registration request. On success it moves to the scan-bind screen and then
 * posts a login request with the returned account, whose answer goes to a
 * RegisterLoginResultListener that holds this listener for its activity; on error the shared
 * handler runs first, then a toast.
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
import com.talsavia.apps.pno.ui.AccountRegisterFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class RegisterResultListener implements OnResultListener {
	final FragmentActivity activity;
	final AccountRegisterFragment fragment;
	public RegisterResultListener(AccountRegisterFragment fragment, FragmentActivity a) {
		this.fragment = fragment;
		this.activity = a;
	}
	@Override
	public void onResult(AccountInfo accountInfo) {
		// Navigation does not wait on the login posted next, so the scan-bind screen opens
		// whatever that login's outcome.
		NavigateFragments.gotoAccountScanBind(activity, 
				1);
		AccountManager.getInstance().
			post(AccountManager.login, new RegisterLoginResultListener(this, accountInfo),
					accountInfo, activity);
	}
	@Override
	public void onError(ErrorCode errorCode) {
		if (!AccountManager.getInstance().handleErrorCode(errorCode,
				activity)) {
			MyActivity.toastShow(Toast.makeText(activity, R.string.register_failed,
					Toast.LENGTH_SHORT));
		}
	}
}
