/*
 * Runnable that destroys the given BackgroundModule on whatever thread runs it. It keeps the
 * related SocketTimeoutReceiveThread alongside the module.
 */
package unnamed;

import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.pno.controller.SocketTimeoutReceiveThread;

public class CloseModuleTask implements Runnable {
	
	final SocketTimeoutReceiveThread thread;
	final BackgroundModule module;

	public CloseModuleTask(SocketTimeoutReceiveThread thread, BackgroundModule module) {
		this.thread = thread;
		this.module = module;
	}
	
	@Override
	public void run() {
		module.destroy();
	}

}
