/*
 * Runnable that tears down the given background module by calling its destroy method when run, so
 * the teardown can be posted for later.
 */
package unnamed;

import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.pno.ui.SettingsAboutFragment;

public class AboutModuleDestroyTask implements Runnable {

	final SettingsAboutFragment fragment;
	final BackgroundModule module;

	public AboutModuleDestroyTask(SettingsAboutFragment fragment, BackgroundModule m) {
		this.fragment = fragment;
		this.module = m;
	}

	@Override
	public void run() {
		module.destroy();
	}
}
