/*
 * Confirm handler for the Wi-Fi rename dialog. It leaves the dialog fragment, then sends the
 * prepared item to UavManager.setWifiScan with a WifiSsidScanCallback. That callback reports the
 * outcome.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.ui.NavigateFragments;

class WifiSsidConfirmClickListener implements View.OnClickListener {
	final WifiSsidEditResultListener owner;
	final UavManager.WifiScanResult.Item item;

	WifiSsidConfirmClickListener(WifiSsidEditResultListener owner, UavManager.WifiScanResult.Item item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NavigateFragments.onBackFragment(owner.fragment);

		boolean r = UavManager.getInstance().setWifiScan(item, new WifiSsidScanCallback(this));
		// A false return shows the failure toast here at once.
		if (!r) {
			owner.showSetResult(r, owner.name);
		}
	}
}
