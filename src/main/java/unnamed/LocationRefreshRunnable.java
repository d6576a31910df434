/*
 * Last step of the location throttle: on the UI thread it asks the listener's fragment to show the
 * current location, using the listener's activity.
 */
package unnamed;

class LocationRefreshRunnable implements Runnable {
    final LocationThrottleRunnable owner;

    LocationRefreshRunnable(LocationThrottleRunnable locationThrottleRunnable) {
        this.owner = locationThrottleRunnable;
    }

    @Override
    public void run() {
        owner.owner.fragment.showMyCurrentLocation(owner.owner.activity);
    }
}
