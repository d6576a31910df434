/*
 * Result callback for a password change request: success shows a short confirmation toast, and an
 * error is first offered to the account manager's shared handler before a generic failure toast.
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
import com.talsavia.apps.pno.ui.AccountChangePwdFragment;

public class ChangePwdResultListener implements OnResultListener{
	final AccountChangePwdFragment fragment;
	final FragmentActivity activity;
	public ChangePwdResultListener (AccountChangePwdFragment fragment, FragmentActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onResult(AccountInfo accountInfo) {
		MyActivity.toastShow(Toast.makeText(activity,R.string.change_pwd_success,
				Toast.LENGTH_SHORT));
	}
	@Override
	public void onError(ErrorCode errorCode) {
		// handleErrorCode returns true when it dealt with the code itself; only when it returns
		// false does the change_pwd_failed toast appear.
		if(!AccountManager.getInstance().handleErrorCode(errorCode,
				activity)) {
			MyActivity.toastShow(
					Toast.makeText(activity, R.string.change_pwd_failed,
				Toast.LENGTH_SHORT));
		}
	}
}
