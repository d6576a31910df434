package unnamed;

import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.pno.controller.AccountManager;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.LogoLoadingFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

/**
 * Opens the first-run welcome for a new user, else main when the current account is valid,
 * otherwise the login screen.
 */
public class LogoLoadingNavigator implements Runnable {
  final LogoLoadingFragment fragment;

  public LogoLoadingNavigator(LogoLoadingFragment fragment) {
    this.fragment = fragment;
  }

    @Override
    public void run() {
        // Activity may be null if the fragment has detached before this runs.
        final FragmentActivity activity = fragment.getActivity();

        if (SettingsManager.getInstance().isNewUser(activity)) {
            NavigateFragments.gotoNewWelcome(activity);
        } else if (AccountManager.getInstance().getCurrentAccountInfo(activity).valid()) {
            NavigateFragments.gotoMain(activity);
        } else {
            NavigateFragments.gotoAccountLogin(activity);
        }
    }
}
