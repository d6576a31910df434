/*
 * Receives the socket reply for a fly-down parameters request. It lets the request parse the
 * exception flag and bytes, logs the bytes, the success flag and the request's command in debug
 * mode, and then marks the request finished.
 */
package unnamed;

import android.util.Log;

import com.talsavia.apps.hc.util.UtilsBytes;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.SocketTimeoutThread.OnReceiveSocket;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UavManager.FlyCommandDownRequest;

public class FlyDownParamsListener implements OnReceiveSocket {
    final UavManager manager;
    final FlyCommandDownRequest request;

    public FlyDownParamsListener(UavManager object, FlyCommandDownRequest flyCommandDownRequest) {
        manager = object;
        request = flyCommandDownRequest;
    }

    @Override
    public void onReceive(boolean socketException, byte[] data) {
        // The request is parsed first, so isSuccess and getCommand below report this reply.
        request.parse(socketException, data);
        boolean success = request.isSuccess();
        if (UtilsDebug.debug)
            Log.d(UavManager.getTag(), "requestFlyDownParams receive socket data " + UtilsBytes.bytesToString(data) + " / " + success + " / " + request.getCommand());
        // Called on success and failure alike, so anything waiting on the request is always
        // released.
        request.notifyFinished();
    }
}
