/*
 * Runnable for the self-timer screen that destroys the given background module when run, so module
 * teardown can be posted and done later.
 */
package unnamed;

import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class BackgroundModuleDestroyRunnable implements Runnable {

	final SelfTimerFragment fragment;
	final BackgroundModule module;

	public BackgroundModuleDestroyRunnable(SelfTimerFragment fragment, BackgroundModule m) {
		this.fragment = fragment;
		this.module = m;
	}

	@Override
	public void run() {
		module.destroy();
	}
}
