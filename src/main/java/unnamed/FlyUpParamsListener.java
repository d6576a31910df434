/*
 * Receives the socket reply for a fly-up parameters request. The request parses the exception flag
 * and bytes, and in debug mode both payloads that were sent are logged next to the received bytes,
 * the success flag and the command. The request is then marked finished.
 */
package unnamed;

import android.util.Log;

import com.talsavia.apps.hc.util.UtilsBytes;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.SocketTimeoutThread.OnReceiveSocket;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UavManager.FlyCommandUpRequest;

public class FlyUpParamsListener implements OnReceiveSocket {
    final UavManager manager;
    final FlyCommandUpRequest request;
    /**
     * The two payloads sent with this request; in this listener they only feed the debug log.
     */
    final byte[] sendData1;
    final byte[] sendData2;

    public FlyUpParamsListener(UavManager object, FlyCommandUpRequest flyCommandUpRequest, byte[] bytes, byte[] bytes1) {
        manager = object;
        request = flyCommandUpRequest;
        sendData1 = bytes;
        sendData2 = bytes1;
    }

    @Override
    public void onReceive(boolean socketException, byte[] data) {
        // The request is parsed before isSuccess is read, so the logged result matches this reply.
        request.parse(socketException, data);
        boolean success = request.isSuccess();
        if (UtilsDebug.debug)
            Log.d(UavManager.getTag(), "requestFlyUpParams receive socket sendData1 " + UtilsBytes.bytesToString(sendData1) + ", sendData2 " + UtilsBytes.bytesToString(sendData2) + ", receive data " + UtilsBytes.bytesToString(data) + " / " + success + " / " + request.getCommand());
        // Finishing is signalled after every reply, including socket failures.
        request.notifyFinished();
    }
}
