/*
 * Runnable that defers rebuilding the camera setup list. When run, it passes the stored fragment
 * and view to the fragment's static refreshSetupList.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.SettingsConnectCameraFragment;

public class ConnectCameraInitTask implements Runnable {
  final SettingsConnectCameraFragment fragment;
  final View view;

  public ConnectCameraInitTask(SettingsConnectCameraFragment fragment, View view) {
      super();
      this.fragment = fragment;
      this.view = view;
  }

  public void run() {
    SettingsConnectCameraFragment.refreshSetupList(fragment, view);
  }
}
