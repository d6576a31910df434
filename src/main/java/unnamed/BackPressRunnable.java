/*
 * Runnable that calls onBackPressed on the activity held by its WayPointsConfirmBackTouchListener;
 * that listener posts it to the UI thread.
 */
package unnamed;

class BackPressRunnable implements Runnable {

	final WayPointsConfirmBackTouchListener outer;

	BackPressRunnable(WayPointsConfirmBackTouchListener outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.activity.onBackPressed();
	}

}
