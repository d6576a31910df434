/*
 * Ends the new-user flow by recording through SettingsManager that the user is no longer new, then
 * navigating to logo loading. Both steps use the fragment's current activity.
 */
package unnamed;

import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.NewWelcomeFragment;

public class CompleteNewUserRunnable implements Runnable {
    final NewWelcomeFragment fragment;

    public CompleteNewUserRunnable(NewWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The flag is stored before navigating, so it is already false when navigation starts.
        SettingsManager.getInstance().setNewUser(fragment.getActivity(), false);
        NavigateFragments.gotoLogoLoading(fragment.getActivity());
    }
}
