package unnamed;

import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UavManager.WifiScanResult;

// repeater connected 상태를 설정한다.
public class ConnectionStateUpdater implements Runnable {
    final UavManager manager;
    final boolean connected;

    public ConnectionStateUpdater(UavManager object, boolean b) {
        manager = object;
        connected = b;
    }

    /**
     * Acts only when the state changes or has never been set; repeated identical reports do
     * nothing.
     */
    @Override
    public void run() {
        if (manager.repeaterConnected == null || connected != manager.repeaterConnected) {
            manager.repeaterConnected = connected;
            // The flag holds the lost state (as isRepeaterConnected reads it): when the repeater
            // is lost, the old scan list is replaced by an empty result before the view is refreshed.
            if (connected) {
                WifiScanResult wifiScanResult = UavManager.getWifiScanResultOf(manager);
                wifiScanResult.setData(new WifiScanResult());
                UavManager.refreshWifiScanOf(manager);
            }
            // Toasts need a context and are posted to the main handler because Toast must run on
            // the UI thread.
            if (UavManager.getContextOf(manager) != null) {
                if (manager.isRepeaterConnectionShownToast()) {
                    if (connected) {
                        manager.mainHandler.post(new RepeaterDisconnectedToast(this));
                    } else {
                        manager.mainHandler.post(new RepeaterConnectedToast(this));
                    }
                }
            }
        }
    }
}
