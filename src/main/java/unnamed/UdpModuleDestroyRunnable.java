/*
 * Runnable that destroys the background module it was given, so teardown for the UDP receive
 * thread can be posted and run later.
 */
package unnamed;

import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.pno.controller.UdpSocketTimeoutReceiveThread;

public class UdpModuleDestroyRunnable implements Runnable {
    final BackgroundModule module;
    final UdpSocketTimeoutReceiveThread thread;

    public UdpModuleDestroyRunnable(UdpSocketTimeoutReceiveThread object, BackgroundModule module1) {
        thread = object;
        module = module1;
    }

    @Override
    public void run() {
        module.destroy();
    }
}
