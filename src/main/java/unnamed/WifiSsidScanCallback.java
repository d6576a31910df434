/*
 * Callback for the rename request. It casts the result to Boolean and passes it, with the owning
 * edit listener's name, to that listener's showSetResult. When debug output is on, it logs both
 * first.
 */
package unnamed;

import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.SettingsFragment;

class WifiSsidScanCallback implements CameraManager.Result {
	WifiSsidScanCallback(WifiSsidConfirmClickListener wifiSsidConfirmClickListener) {
		this.wifiSsidConfirmClickListener = wifiSsidConfirmClickListener;
	}

	final WifiSsidConfirmClickListener wifiSsidConfirmClickListener;

	@Override
	public void onResult(Object result) {
		// A result that is not a Boolean makes this cast throw ClassCastException.
		handleResult((Boolean) result);
	}

	public void handleResult(Boolean r) {
		if (UtilsDebug.debug) {
			Log.d(SettingsFragment.tag, "setWifiScan name " + wifiSsidConfirmClickListener.owner.name + ", " + r);
		}
		wifiSsidConfirmClickListener.owner.showSetResult(r, wifiSsidConfirmClickListener.owner.name);
	}
}
