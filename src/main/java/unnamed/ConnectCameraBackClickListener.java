/*
 * Click handler that backs out of the settings connect-camera screen by handing its fragment to
 * NavigateFragments.onBackFragment, as the default dialog buttons do.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SettingsConnectCameraFragment;

public class ConnectCameraBackClickListener implements View.OnClickListener {
  final SettingsConnectCameraFragment fragment;

  public ConnectCameraBackClickListener(SettingsConnectCameraFragment fragment) {
    super();
    this.fragment = fragment;
  }

  public void onClick(View v) {
    NavigateFragments.onBackFragment(fragment);
  }
}
