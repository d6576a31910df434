/*
 * Refreshes the fragment's GPS state through updateGpsStateVia each time it runs, and holds no
 * state besides the fragment.
 */
package unnamed;

import com.talsavia.apps.pno.ui.SelfTimerFragment;

public final class SelfTimerUpdateRunnable implements Runnable {
	final SelfTimerFragment fragment;

	public SelfTimerUpdateRunnable(SelfTimerFragment fragment) {
		this.fragment = fragment;
	}

	public final void run() {
		SelfTimerFragment.updateGpsStateVia(this.fragment);
	}
}
