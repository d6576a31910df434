/*
 * Idle watchdog for a ServiceConnectionProxy, run by the proxy's Timer and re-armed every
 * idleTimeout until a disconnect happens.
 */
package unnamed;

import java.util.TimerTask;

class InactivityTimerTask extends TimerTask {
    final ServiceConnectionProxy proxy;

    InactivityTimerTask(final ServiceConnectionProxy proxy) {
        this.proxy = proxy;
    }

    // disconnect when connected, idle and past the idle timeout; otherwise check again later
    @Override
    public void run() {
        // For example, with idleTimeout 300000, lastRequestTime 1000 and a clock reading of
        // 302000, 301000 is below 302000 and the proxy disconnects.
        if (proxy.state == ConnectionState.CONNECTED_SERVICE && proxy.queue.isEmpty()
                && proxy.lastRequestTime + proxy.idleTimeout < proxy.clock.elapsedRealtime()) {
            com.google.android.gms.analytics.ae.V("Disconnecting due to inactivity");
            proxy.disconnect();
        } else {
            // A new task is scheduled instead of this one because a java.util.TimerTask can be
            // scheduled only once.
            proxy.timer.schedule(new InactivityTimerTask(proxy), proxy.idleTimeout);
        }
    }
}
