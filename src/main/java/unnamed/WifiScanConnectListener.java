/*
 * Handles the reply to a query for the repeater's currently connected line. A reply without socket
 * error is decoded as a JSON item, which becomes the selection in the manager's scan result before
 * the scan view is refreshed. The repeater state is then posted as lost when there is no item or
 * its status is "0". The query thread is destroyed and the running flag cleared last.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.SocketTimeoutThread.OnReceiveSocket;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UavManager.WifiScanResult;

// 연결된 회선 정보를 수신하여 처리한다.
public class WifiScanConnectListener implements OnReceiveSocket {
    final UavManager manager;

    public WifiScanConnectListener(UavManager object) {
        manager = object;
    }

    @Override
    public void onReceive(boolean socketException, byte[] data) {
        String s = null;
        // The bytes are decoded with the platform default charset, and only when no socket
        // exception occurred.
        if (data != null) {
            if (!socketException)
                s = new String(data);
        }
        if (UtilsDebug.debug)
            Log.d(UavManager.getTag(), "wifiScanConnected onFinished sendError " + socketException + ", " + s);
        WifiScanResult.Item item = null;
        if (s != null) {
            item = new WifiScanResult.Item();
            item.fromJson(s);
            WifiScanResult wifiScanResult = UavManager.getWifiScanResultOf(manager);
            // Only a decoded reply updates the selection; on failure the previous selection and
            // view stay.
            wifiScanResult.resetSelectedWithItem(item); // 수신한 정보로 선택 상태를 갱신한다.
            UavManager.refreshWifiScanOf(manager);
        }
        // No item (socket error or null data) counts as lost; status "0" gives true, status "1"
        // gives false.
        UavManager.postRepeaterStateOf(manager, item == null || "0".equalsIgnoreCase(item.Status));
        if (UavManager.getWifiScanConnectedThreadOf(manager) != null) {
            UavManager.getWifiScanConnectedThreadOf(manager).onDestroy();
            UavManager.setWifiScanConnectedThread(manager, null);
        }
        if (item != null && TextUtils.isEmpty(item.SSID)) {
        }
        // The running flag is cleared after the thread slot is emptied, on every reply.
        manager.wifiScanConnectedRunning = false;
    }
}
