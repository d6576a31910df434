/*
 * Handles the socket reply to a request asking the repeater to connect to one scanned Wi-Fi item.
 * It turns the reply into a success flag, writes that flag into the item's status text, makes the
 * item the selection in the manager's scan result and refreshes the scan view. It then reports the
 * flag to the optional callback and finally destroys the connect thread and clears the manager's
 * slot for it.
 */
package unnamed;

import android.util.Log;

import com.talsavia.apps.hc.util.UtilsBytes;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.SocketTimeoutThread.OnReceiveSocket;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UavManager.WifiScanResult;

// 회선 연결 요청의 결과를 처리한다.
public class ConnectWifiScanListener implements OnReceiveSocket {
    final WifiScanResult.Item item;
    final UavManager manager;
    final CameraManager.Result result;

    public ConnectWifiScanListener(UavManager object, WifiScanResult.Item item1, CameraManager.Result result1) {
        manager = object;
        item = item1;
        result = result1;
    }

    @Override
    public void onReceive(boolean socketException, byte[] data) {
        boolean status = false;
        if (UtilsDebug.debug)
            Log.d(UavManager.getTag(), "connectWifiScan onFinished sendError " + socketException + ", " + item.SSID + ", " + UtilsBytes.bytesToString(data));
        if (!socketException) {
            // Success needs a non-empty reply whose first byte equals 1: a reply of {1} gives
            // true, while {0}, an empty array, null data or any socket exception gives false.
            status = data != null && data.length > 0 && 1 == data[0];
        }
        if (status)
            item.Status = "Scanning";
        else
            item.Status = "Idle";
        // The item is reselected with its new status before the refresh, so the view shows the
        // updated text.
        UavManager.getWifiScanResultOf(manager).resetSelectedWithItem(item);
        UavManager.refreshWifiScanOf(manager);
        // A null callback is allowed; the item and view are updated either way.
        if (result != null)
            result.onResult(status);
        // Teardown comes after the callback, leaving the manager's connect-thread slot null once
        // the reply is handled.
        if (UavManager.getConnectWifiThreadOf(manager) != null) {
            UavManager.getConnectWifiThreadOf(manager).onDestroy();
            UavManager.setConnectWifiThread(manager, null);
        }
    }
}
