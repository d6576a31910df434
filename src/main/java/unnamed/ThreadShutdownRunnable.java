/*
 * Shuts down the manager's network workers once none of them is in the middle of an exchange. It
 * polls the UDP receive thread and up to six socket threads every 200 ms until none reports
 * isWaitingNetFinished, then calls onDestroy on each one that was given, UDP first, and ends the
 * heartbeat task last. Any argument may be null and is then skipped, so callers pass only the
 * workers that exist. The wait blocks whichever thread calls run.
 */
package unnamed;

import android.util.Log;

import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.SocketTimeoutThread;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UdpSocketTimeoutReceiveThread;

public class ThreadShutdownRunnable implements Runnable {
    final UavManager manager;
    final SocketTimeoutThread socketThread1;
    final SocketTimeoutThread socketThread2;
    /**
     * Up to six socket threads, each of which may be null.
     */
    final SocketTimeoutThread socketThread3;
    final SocketTimeoutThread socketThread4;
    final SocketTimeoutThread socketThread5;
    final SocketTimeoutThread socketThread6;
    final UdpSocketTimeoutReceiveThread udpReceiveThread;
    final HeartBeatTaskInterface heartBeatTask;

    public ThreadShutdownRunnable(UavManager object,
                                  UdpSocketTimeoutReceiveThread udp,
                                  SocketTimeoutThread socket1,
                                  SocketTimeoutThread socket2,
                                  SocketTimeoutThread socket3,
                                  SocketTimeoutThread socket4,
                                  SocketTimeoutThread socket5,
                                  SocketTimeoutThread socket6,
                                  HeartBeatTaskInterface heartBeatTaskInterface) {
        manager = object;
        udpReceiveThread = udp;
        socketThread1 = socket1;
        socketThread2 = socket2;
        socketThread3 = socket3;
        socketThread4 = socket4;
        socketThread5 = socket5;
        socketThread6 = socket6;
        heartBeatTask = heartBeatTaskInterface;
    }

    @Override
    public void run() {
        // The flags are read directly on each pass, with no lock or notification, and the loop
        // runs until every one is clear.
        while (hasWaitingThreads()) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // An interrupt is only printed in exception-debug mode, and polling carries on.
                if (UtilsDebug.debugExp)
                    e.printStackTrace();
            }
        }
        if (UtilsDebug.debug)
            Log.d(UavManager.getTag(), "onDestroy");
        // Destroy order is the UDP receiver, then socket threads 1 to 6, each only when it was
        // given.
        if (udpReceiveThread != null)
            udpReceiveThread.onDestroy();
        if (socketThread1 != null)
            socketThread1.onDestroy();
        if (socketThread2 != null)
            socketThread2.onDestroy();
        if (socketThread3 != null)
            socketThread3.onDestroy();
        if (socketThread4 != null)
            socketThread4.onDestroy();
        if (socketThread5 != null)
            socketThread5.onDestroy();
        if (socketThread6 != null)
            socketThread6.onDestroy();
        // The heartbeat is ended only after all threads have been destroyed.
        if (heartBeatTask != null)
            heartBeatTask.end();
    }

    /**
     * True when any given thread has its isWaitingNetFinished flag set; if, say, only
     * socketThread3 is set and waiting, this returns true and run sleeps another 200 ms.
     */
    private boolean hasWaitingThreads() {
        return udpReceiveThread != null && udpReceiveThread.isWaitingNetFinished ||
                socketThread1 != null && socketThread1.isWaitingNetFinished ||
                socketThread2 != null && socketThread2.isWaitingNetFinished ||
                socketThread3 != null && socketThread3.isWaitingNetFinished ||
                socketThread4 != null && socketThread4.isWaitingNetFinished ||
                socketThread5 != null && socketThread5.isWaitingNetFinished ||
                socketThread6 != null && socketThread6.isWaitingNetFinished;
    }
}
