/*
 * Runnable that destroys the given BackgroundModule when run. It keeps the related
 * SocketTimeoutThread next to the module.
 */
package unnamed;

import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.pno.controller.SocketTimeoutThread;

public class CloseModuleTask2 implements Runnable {
	
	final SocketTimeoutThread thread;
	final BackgroundModule module;

	public CloseModuleTask2(SocketTimeoutThread thread, BackgroundModule module) {
		this.thread = thread;
		this.module = module;
	}
	
	public void run() {
		this.module.destroy();
	}

}
