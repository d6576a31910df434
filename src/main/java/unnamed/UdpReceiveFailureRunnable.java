/*
 * Delivers the stored bytes to the UDP thread's receive callback with the exception flag set to
 * false, and does nothing if no callback is set.
 */
package unnamed;

import com.talsavia.apps.pno.controller.UdpSocketTimeoutReceiveThread;

public class UdpReceiveFailureRunnable implements Runnable {
    final byte[] data;
    final UdpSocketTimeoutReceiveThread thread;

    public UdpReceiveFailureRunnable(UdpSocketTimeoutReceiveThread object, byte[] bytes) {
        thread = object;
        data = bytes;
    }

    @Override
    public void run() {
        // The callback is looked up again when called, not cached in a local.
        if (UdpSocketTimeoutReceiveThread.getReceiveCallback(thread) != null)
            UdpSocketTimeoutReceiveThread.getReceiveCallback(thread).onReceive(false, data);
    }
}
