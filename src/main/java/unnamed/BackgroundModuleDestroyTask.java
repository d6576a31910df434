/*
 * Runnable that behaves like BackgroundModuleDestroyRunnable: running it calls destroy on the
 * stored background module.
 */
package unnamed;

import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class BackgroundModuleDestroyTask implements Runnable {

	final SelfTimerFragment fragment;
	final BackgroundModule module;

	public BackgroundModuleDestroyTask(SelfTimerFragment fragment, BackgroundModule m) {
		this.fragment = fragment;
		this.module = m;
	}

	@Override
	public void run() {
		module.destroy();
	}
}
