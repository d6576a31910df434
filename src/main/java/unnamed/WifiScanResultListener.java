/*
 * Handles the reply to a Wi-Fi scan request. The JSON text is parsed into a WifiScanResult and
 * merged into the manager's current result only when the status change is allowed, keeping the
 * selected item, and the change is announced. Whatever the outcome, the scan is then marked
 * connected and no longer running.
 */
package unnamed;

import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.SocketTimeoutThread.OnReceiveSocket;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UavManager.WifiScanResult;

public class WifiScanResultListener implements OnReceiveSocket {

	final UavManager manager;

	public WifiScanResultListener(UavManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(boolean sendError, byte[] bytes) {

		String result = null;

		// A send error or missing bytes leaves result null, which skips the merge but still
		// reaches the end-of-scan steps at the bottom.
		if (bytes != null && !sendError) {
			result = new String(bytes);
		}

		if (UtilsDebug.debug) {
			Log.d(UavManager.getTag(),
					"wifiScan onFinished sendError " + sendError
					+ ", " + result);
		}

		WifiScanResult statsNew = null;

		if (result != null) {
			statsNew = new WifiScanResult();
			statsNew.fromJson(result);
		
			boolean updateSuccess = false;
			boolean updateFailed = false;
			// Example: with the current status "success", a new "running" reply is dropped; a new
			// "success" reply, or any reply while the current status is anything else, is merged.
			if ("success".equals(statsNew.Status)
					|| !"success"
							.equals(UavManager.getWifiScanResultOf(
									this.manager).Status)) {
				
				// Not a change away from a successful scan.
				updateSuccess = true;
				
			} else if ("failed"
					.equals(UavManager.getWifiScanResultOf(
							this.manager).Status)
					&& "running"
							.equals(statsNew.Status)) {
				
				// A failed scan is running again.
				updateFailed = true;
				
			}

			if (!updateSuccess
					&& !updateFailed) {
				statsNew = null;
			}
		}

		if (statsNew != null) {
			if (UavManager.getWifiScanResultOf(this.manager) != statsNew) {

				// Keep the current selection.
				statsNew.resetSelectedWithItem(
						WifiScanResult.getSelectedItem(UavManager
								.getWifiScanResultOf(this.manager)));

				UavManager.getWifiScanResultOf(this.manager)
						.setData(statsNew);

				// Notify.
				UavManager.refreshWifiScanOf(
						this.manager);
			}
		}

		this.manager.wifiScanConnected();
		this.manager.wifiScanRunning = false;
		
	}

}
