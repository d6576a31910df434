/*
 * Runnable that destroys the given BackgroundModule when run. It keeps the SettingsManager that
 * created it alongside the module.
 */
package unnamed;

import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.pno.controller.SettingsManager;

public class ModuleReleaser implements Runnable {

	final SettingsManager manager;
	final BackgroundModule module;

	public ModuleReleaser(SettingsManager manager, BackgroundModule module) {
		this.manager = manager;
		this.module = module;
	}
	
	public void run() {
		this.module.destroy();
	}

}
