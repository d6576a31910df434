/*
 * Confirm handler for joining a scanned Wi-Fi network. It closes the dialog, stores the entered
 * password on the scan item, and asks the UAV manager singleton to connect. WifiConnectResult
 * handles the outcome.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UavManager.WifiScanResult.Item;
import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SettingsConnectCameraFragment;

public class WifiConnectClick implements View.OnClickListener {
  final SettingsConnectCameraFragment fragment;
  final Item item;
  final String password;
  final FragmentActivity activity;

  public WifiConnectClick(SettingsConnectCameraFragment fragment, Item item, String password,
      FragmentActivity activity) {
    super();
    this.fragment = fragment;
    this.item = item;
    this.password = password;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // close dialog
    NavigateFragments.onBackFragment(fragment);
    // The password is written onto the shared scan item itself before connectWifiScan receives it,
    // so the item still holds it afterwards.
    item.PWD = this.password;
    UavManager.getInstance().connectWifiScan(item, new WifiConnectResult(this));
  }
}
