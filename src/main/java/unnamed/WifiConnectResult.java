/*
 * Callback for the Wi-Fi connect request. When the debug flag is set it logs the SSID and the
 * outcome, and on success it calls NavigateFragments.openWifiSetting with the activity.
 */
package unnamed;

import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SettingsConnectCameraFragment;

class WifiConnectResult implements CameraManager.Result {
  final WifiConnectClick owner;

  WifiConnectResult(WifiConnectClick owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(Object result) {
    showResult((Boolean)result);
  }

  public void showResult(Boolean result) {
    if (UtilsDebug.debug) {
      Log.d(SettingsConnectCameraFragment.tag, "connectWifiScan " + owner.item.SSID + ", " + result);
    }

    // A false result produces no message or navigation.
    if (result) {
      // connected, then launch settings
      NavigateFragments.openWifiSetting(owner.activity);
    }
  }
}
