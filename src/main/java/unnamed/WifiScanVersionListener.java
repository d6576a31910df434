/*
 * Handles the repeater's version reply. It decodes the bytes to a string when there was no socket
 * error, destroys the version thread and clears its slot, then passes the string, which may be
 * null, to the repeater version's parseXmlAndReset and clears the running flag.
 */
package unnamed;

import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.SocketTimeoutThread.OnReceiveSocket;
import com.talsavia.apps.pno.controller.UavManager;

// 버전 결과를 수신하여 처리한다.
public class WifiScanVersionListener implements OnReceiveSocket {
    final UavManager manager;

    public WifiScanVersionListener(UavManager object) {
        manager = object;
    }

    @Override
    public void onReceive(boolean socketException, byte[] data) {
        String s = null;
        if (data != null) {
            if (!socketException)
                s = new String(data);
        }
        if (UtilsDebug.debug)
            Log.d(UavManager.getTag(), "wifiScanVersion onFinished sendError " + socketException + ", " + s);

        if (UavManager.getWifiScanVersionThreadOf(manager) != null) {
            UavManager.getWifiScanVersionThreadOf(manager).onDestroy();
            UavManager.setWifiScanVersionThread(manager, null);
        }
        // The string is null after a socket error or null data and is still passed on for parsing.
        UavManager.getRepeaterVersionOf(manager).parseXmlAndReset(s);
        manager.wifiScanVersionRunning = false;
    }
}
