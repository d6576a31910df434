/*
 * Background job that makes the given SocketTimeoutThread reconnect on the calling thread. It then
 * returns null, so no Bundle result is produced.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.SocketTimeoutThread;

public class ConnectTask implements BackgroundRunnable {
	
	final SocketTimeoutThread thread;

	public ConnectTask(SocketTimeoutThread thread) {
		this.thread = thread;
	}
	
	@Override
	public Bundle doBackground() {
		SocketTimeoutThread.reconnect(this.thread);
		return null;
	}

}
