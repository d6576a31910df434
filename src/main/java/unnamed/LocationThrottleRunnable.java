/*
 * Step that LocationUpdateListener schedules or runs at once; it forwards the redraw to the UI
 * thread when an activity exists.
 */
package unnamed;

class LocationThrottleRunnable implements Runnable {
    final LocationUpdateListener owner;

    LocationThrottleRunnable(LocationUpdateListener locationUpdateListener) {
        this.owner = locationUpdateListener;
    }

    @Override
    public void run() {
        // owner.throttledRunnable is this very object, so this locks on itself, the same lock the
        // listener takes for its direct call.
        synchronized (owner.throttledRunnable) {
            if (owner.activity != null) {
                owner.activity.runOnUiThread(new LocationRefreshRunnable(this));
            }
        }
    }
}
