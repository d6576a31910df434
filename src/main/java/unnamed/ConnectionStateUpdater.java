package unnamed;

import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UavManager.WifiScanResult;

// repeater connected 상태를 설정한다.
public class ConnectionStateUpdater implements Runnable {
    final UavManager manager;
    final boolean lost;

    public ConnectionStateUpdater(UavManager object, boolean b) {
        manager = object;
        lost = b;
    }

    /**
     * Acts only when the state changes or has never been set; repeated identical reports do
     * nothing.
     */
    @Override
    public void run() {
        if (manager.repeaterLost == null || lost != manager.repeaterLost) {
            manager.repeaterLost = lost;
            // The flag holds the lost state (as isRepeaterConnected reads it): when the repeater
            // is lost, the old scan list is replaced by an empty result before the view is refreshed.
            if (lost) {
                WifiScanResult wifiScanResult = UavManager.getWifiScanResultOf(manager);
                wifiScanResult.setData(new WifiScanResult());
                UavManager.refreshWifiScanOf(manager);
            }
            // Toasts need a context and are posted to the main handler because Toast must run on
            // the UI thread.
            if (UavManager.getContextOf(manager) != null) {
                if (manager.isRepeaterConnectionShownToast()) {
                    if (lost) {
                        manager.mainHandler.post(new RepeaterDisconnectedToast(this));
                    } else {
                        manager.mainHandler.post(new RepeaterConnectedToast(this));
                    }
                }
            }
        }
    }
}
