/*
 * Adapts a plain Runnable to BackgroundRunnable. doBackground runs it on the calling thread and
 * returns null, and any exception it throws reaches the caller.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.SettingsManager;

public class RunInBackgroundTask implements BackgroundRunnable {

	final SettingsManager manager;
	final Runnable runnable;

	public RunInBackgroundTask(SettingsManager manager, Runnable runnable) {
		this.manager = manager;
		this.runnable = runnable;
	}
	
	@Override
	public Bundle doBackground() {
		runnable.run();
		return null;
	}

}
