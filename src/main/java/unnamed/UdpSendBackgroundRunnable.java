/*
 * Background task that waits 500 ms and then sends the whole byte array as one datagram on the UDP
 * thread's socket, returning no result.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.UdpSocketTimeoutReceiveThread;

import java.io.IOException;
import java.net.DatagramPacket;

public class UdpSendBackgroundRunnable implements BackgroundRunnable {
    final byte[] data;
    final UdpSocketTimeoutReceiveThread thread;

    public UdpSendBackgroundRunnable(UdpSocketTimeoutReceiveThread object, byte[] bytes) {
        thread = object;
        data = bytes;
    }

    @Override
    public Bundle doBackground() {
        try {
            try {
                // A failed sleep is only printed in exception-debug mode, and the send still goes
                // ahead.
                Thread.sleep(500L);
            } catch (Exception e) {
                if (UtilsDebug.debugExp)
                    e.printStackTrace();
            }
            // The packet carries no address, so the socket must already be connected;
            // DatagramSocket.send throws otherwise.
            DatagramPacket packet = new DatagramPacket(data, data.length);
            UdpSocketTimeoutReceiveThread.getSocket(thread).send(packet);
            // Empty arrays are still sent, but only non-empty sends are logged.
            if (data.length > 0 && UtilsDebug.debug)
                Log.d(UdpSocketTimeoutReceiveThread.getLogTag(thread), "send socket data " + data.length);
        } catch (IOException e) {
            // A send failure is only printed in exception-debug mode; the caller gets no signal of
            // it.
            if (UtilsDebug.debugExp)
                e.printStackTrace();
        }
        // Returns null in every case, so the task yields no Bundle.
        return null;
    }
}
