/*
 * Runnable that shuts down a SocketTimeoutThread by calling its onDestroy method when run.
 */
package unnamed;

import com.talsavia.apps.pno.controller.SocketTimeoutThread;

public final class SocketTimeoutDestroyTask implements Runnable {

	final SocketTimeoutThread thread;

	public SocketTimeoutDestroyTask(SocketTimeoutThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		thread.onDestroy();
	}
}
