/*
 * Runnable that delivers a receive outcome, a success flag plus data that may be null, to the
 * OnReceiveSocket listener it was built with. With a null listener, running it does nothing.
 */
package unnamed;

import com.talsavia.apps.pno.controller.SocketTimeoutThread;
import com.talsavia.apps.pno.controller.SocketTimeoutThread.OnReceiveSocket;

public class DispatchReceiveTask2 implements Runnable {

	final SocketTimeoutThread thread;
	final OnReceiveSocket listener;
	final boolean success;
	final byte[] data;

	public DispatchReceiveTask2(SocketTimeoutThread thread, OnReceiveSocket socket,
			boolean success, byte[] data) {
		this.thread = thread;
		this.listener = socket;
		this.success = success;
		this.data = data;
	}
	
	public void run() {
		if (this.listener != null) {
			// Notify the result.
			this.listener.onReceive(this.success, this.data);
		}
	}

}
