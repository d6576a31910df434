/*
 * Periodic job that sends a message with what 10 to every registered fly-parameters handler, then
 * reschedules the manager's camera runnable on the background module's handler after the
 * fly-params timeout.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.talsavia.apps.pno.controller.UavManager;

public class HandlerBroadcastRunnable implements Runnable {
    final UavManager manager;

    public HandlerBroadcastRunnable(UavManager object) {
        manager = object;
    }

    @Override
    public void run() {
        // Takes the fly-params runnable's lock and then the listener map's lock, in that order.
        synchronized (UavManager.getFlyParamsRunnable(manager)) {
            synchronized (manager.flyParamsListeners) {
                for (String s : manager.flyParamsListeners.keySet()) {
                    // A fresh Message is built for each handler because one Message cannot be
                    // queued twice.
                    Message msg = new Message();
                    msg.what = 10;
                    Handler handler = manager.flyParamsListeners.get(s);
                    // Entries whose handler is null are skipped.
                    if (handler != null)
                        handler.sendMessage(msg);
                }
                if (manager.backgroundModule != null) {
                    Handler handler = manager.backgroundModule.getHandler();
                    // Removing before posting keeps at most one pending copy of the camera
                    // runnable on that handler.
                    handler.removeCallbacks(UavManager.getCameraRunnable(manager));
                    handler.postDelayed(UavManager.getCameraRunnable(manager), UavManager.getFlyParamsTimeout(manager));
                }
            }
        }
    }
}
