/*
 * Runnable that hands received bytes to the receive callback of a SocketTimeoutReceiveThread,
 * always with the flag false. If no callback is set, the bytes are dropped.
 */
package unnamed;

import com.talsavia.apps.pno.controller.SocketTimeoutReceiveThread;

public class DispatchReceiveTask implements Runnable {
	
	final SocketTimeoutReceiveThread thread;
	final byte[] bytes;

	public DispatchReceiveTask(SocketTimeoutReceiveThread thread, byte[] bytes) {
		this.thread = thread;
		this.bytes = bytes;
	}
	
	@Override
	public void run() {
		if (SocketTimeoutReceiveThread.getReceiveCallback(thread) != null) {
			SocketTimeoutReceiveThread.getReceiveCallback(thread).onReceive(false, bytes);
		}
	}

}
