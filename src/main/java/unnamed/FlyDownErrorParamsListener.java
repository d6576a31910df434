/*
 * Receives the socket reply for a fly-down error-parameters request. It hands the exception flag
 * and raw bytes to the request for parsing, logs the bytes and the request's success flag when
 * debugging is on, and then signals the request that it has finished.
 */
package unnamed;

import android.util.Log;

import com.talsavia.apps.hc.util.UtilsBytes;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.SocketTimeoutThread.OnReceiveSocket;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UavManager.FlyCommandDownRequest;

public class FlyDownErrorParamsListener implements OnReceiveSocket {
    final UavManager manager;
    final FlyCommandDownRequest request;

    public FlyDownErrorParamsListener(UavManager object, FlyCommandDownRequest flyCommandDownRequest) {
        manager = object;
        request = flyCommandDownRequest;
    }

    @Override
    public void onReceive(boolean socketException, byte[] data) {
        // Parsing happens before isSuccess is read, so the logged flag belongs to this reply.
        request.parse(socketException, data);
        boolean success = request.isSuccess();
        if (UtilsDebug.debug)
            Log.d(UavManager.getTag(), "requestFlyDownErrorParams receive socket data " + UtilsBytes.bytesToString(data) + " / " + success);
        // Finishing is signalled on every reply, whether it succeeded or the socket failed.
        request.notifyFinished();
    }
}
