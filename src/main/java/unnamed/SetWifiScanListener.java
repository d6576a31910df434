/*
 * Handles the socket reply to a request that sets a Wi-Fi line on the repeater. It turns the reply
 * into a success flag, reports that flag to the optional callback and then destroys the set thread
 * and clears the manager's slot for it. Unlike the connect reply, it leaves the item's status, the
 * selection and the scan view unchanged.
 */
package unnamed;

import android.util.Log;

import com.talsavia.apps.hc.util.UtilsBytes;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.SocketTimeoutThread.OnReceiveSocket;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UavManager.WifiScanResult;

// 회선 설정 요청의 결과를 처리한다.
public class SetWifiScanListener implements OnReceiveSocket {
    final WifiScanResult.Item item;
    final UavManager manager;
    final CameraManager.Result result;

    public SetWifiScanListener(UavManager object, WifiScanResult.Item item1, CameraManager.Result result1) {
        manager = object;
        item = item1;
        result = result1;
    }

    @Override
    public void onReceive(boolean socketException, byte[] data) {
        boolean status = false;
        if (UtilsDebug.debug)
            Log.d(UavManager.getTag(), "setWifiScan onFinished sendError " + socketException + ", " + item.SSID + ", " + UtilsBytes.bytesToString(data));
        if (!socketException) {
            // Success needs a non-empty reply whose first byte equals 1: {1} gives true, while
            // {0}, an empty array, null data or a socket exception gives false.
            status = data != null && data.length > 0 && 1 == data[0];
        }
        // A null callback is allowed; the thread cleanup below still runs.
        if (result != null)
            result.onResult(status);
        // Cleanup follows the callback, so the manager's set-thread slot is null once the reply is
        // handled.
        if (UavManager.getSetWifiThreadOf(manager) != null) {
            UavManager.getSetWifiThreadOf(manager).onDestroy();
            UavManager.setSetWifiThread(manager, null);
        }
    }
}
