/*
 * Replaces the AccountManager singleton's current account with a fresh, empty AccountInfo for the
 * held activity, then navigates to the account login screen.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.pno.controller.AccountManager;
import com.talsavia.apps.pno.controller.AccountManager.AccountInfo;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class LogoutTask implements Runnable {

    final AccountManager manager;

    final FragmentActivity activity;

    public LogoutTask(AccountManager manager, FragmentActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The account is swapped before navigation runs, so the login screen opens only after the
        // old account information has been replaced.
        AccountManager.getInstance().setCurrentAccountInfo(new AccountInfo(), this.activity, false);
        NavigateFragments.gotoAccountLogin(activity);
    }

}
