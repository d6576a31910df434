/*
 * Click listener that asks the fragment's settingsConnectCameraFragment to change the password.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MiddleChangeCameraSSIDPSWFragment;

public class ChangePwdClickListener2 implements View.OnClickListener {
    final MiddleChangeCameraSSIDPSWFragment fragment;

    public ChangePwdClickListener2(MiddleChangeCameraSSIDPSWFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The target is read at click time and may be null, in which case the click does nothing.
        if(fragment.settingsConnectCameraFragment != null)
            fragment.settingsConnectCameraFragment.changePWD();
    }
}
