/*
 * Runs every Wi-Fi scan listener runnable registered on the manager, in the map's key order, while
 * holding the scan runnable's lock and then the listener map's lock.
 */
package unnamed;

import com.talsavia.apps.pno.controller.UavManager;

public class PendingTasksRunner implements Runnable {
    final UavManager manager;

    public PendingTasksRunner(UavManager object) {
        manager = object;
    }

    @Override
    public void run() {
        synchronized (UavManager.getWifiScanRunnable(manager)) {
            synchronized (manager.wifiScanListeners) {
                for (String s : manager.wifiScanListeners.keySet()) {
                    Runnable runnable = manager.wifiScanListeners.get(s);
                    // Each listener runs synchronously under both locks, so a slow one delays the
                    // rest.
                    runnable.run();
                }
            }
        }
    }
}
