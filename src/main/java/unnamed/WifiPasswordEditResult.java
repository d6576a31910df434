/*
 * Receives the password typed for a scanned Wi-Fi network from a one-field edit dialog. It hands
 * that password, with the stored fragment, activity and scan item, to the fragment's static
 * openPasswordDialog.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.pno.controller.UavManager.WifiScanResult.Item;
import com.talsavia.apps.pno.ui.MapsMiddleBaseEditFragment.OnEditResult;
import com.talsavia.apps.pno.ui.SettingsConnectCameraFragment;

public class WifiPasswordEditResult implements OnEditResult {
  final SettingsConnectCameraFragment fragment;
  final FragmentActivity activity;
  final Item item;

  public WifiPasswordEditResult(SettingsConnectCameraFragment fragment, FragmentActivity activity, Item item) {
    super();
    this.fragment = fragment;
    this.activity = activity;
    this.item = item;
  }

  @Override
  public void result(String result) {
    SettingsConnectCameraFragment.openPasswordDialog(this.fragment, result, this.activity, this.item);
  }

  /**
   * The two-argument and three-argument callbacks do nothing; only the single-value result acts.
   */
  @Override
  public void result(String result, String type) {}

  @Override
  public void result(String from, String to, String type) {}
}
