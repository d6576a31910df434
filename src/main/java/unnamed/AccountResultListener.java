/*
 * Reacts to account results in the UI of a MyActivity. Errors go first to AccountManager's own
 * handler, and navigation to the login-success screen happens only when navigateOnResult was set
 * at construction.
 */
package unnamed;

import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.controller.AccountManager;
import com.talsavia.apps.pno.controller.AccountManager.AccountInfo;
import com.talsavia.apps.pno.controller.AccountManager.OnResultListener;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class AccountResultListener implements OnResultListener {
    final MyActivity activity;
    final boolean navigateOnResult;
    
    public AccountResultListener(final MyActivity activity, final boolean navigateOnResult) {
        this.activity = activity;
        this.navigateOnResult = navigateOnResult;
    }
    
    @Override
    public void onError(final AccountManager.ErrorCode errorCode) {
        final AccountManager instance = AccountManager.getInstance();
        // Only when handleErrorCode returns false does this show a short toast and, if enabled,
        // navigate with false.
        if (!instance.handleErrorCode(errorCode, this.activity)) {
            MyActivity.toastShow(Toast.makeText(this.activity, 2131427639, 0));
            if (this.navigateOnResult) {
                NavigateFragments.gotoAccountLoginSuccess(this.activity, false);
            }
        }
    }
    
    @Override
    public void onResult(final AccountInfo accountInfo) {
        if (this.navigateOnResult) {
            // Success navigates with true; without navigateOnResult nothing happens.
            NavigateFragments.gotoAccountLoginSuccess(this.activity, true);
        }
    }
}
