/*
 * Sends a set of chunks through a SocketTimeoutThread, reconnecting first when connectFirst is
 * set. If sendAll fails and retryOnFail is set, it reconnects and resends up to maxRetries times,
 * stopping at the first success. If the send still fails, or failed with retries off, it reports
 * the failure to the listener through dispatchReceive with null data.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.hc.util.UtilsBytes;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.SocketTimeoutThread;
import com.talsavia.apps.pno.controller.SocketTimeoutThread.OnReceiveSocket;

public class WriteChunksTask implements BackgroundRunnable {

	final SocketTimeoutThread thread;
	final boolean connectFirst;
	final OnReceiveSocket socketListener;
	final boolean useFlag;
	final byte[][] dataChunks;
	final boolean retryOnFail;
	/**
	 * Counts the retries done. It is never reset, so a second doBackground call on the same task
	 * gets only the retries left.
	 */
	int retryCount;
	int maxRetries;

	public WriteChunksTask(SocketTimeoutThread thread, boolean connectFirst,
			OnReceiveSocket socketListener, boolean useFlag, byte[][] dataChunks,
			boolean retryOnFail) {
		this.thread = thread;
		this.connectFirst = connectFirst;
		this.socketListener = socketListener;
		this.useFlag = useFlag;
		this.dataChunks = dataChunks;
		this.retryOnFail = retryOnFail;
		
		retryCount = 0;
		// Three retries means at most four sendAll calls in all, including the first.
		maxRetries = 3;
	}
	
	public Bundle doBackground() {

		if (this.connectFirst) {
			// Reconnect first.
			SocketTimeoutThread.reconnect(this.thread);
		}

		boolean sendOK = SocketTimeoutThread
				.sendAll(this.thread, this.socketListener, this.useFlag, this.dataChunks);
		
		// For example, with retries on and every send failing, sendAll runs four times: once at
		// first and then after each of three reconnects.
		if (this.retryOnFail 
				&& !sendOK) {
			// Something is wrong. Try again.
			while (this.retryCount < maxRetries) {
				if (UtilsDebug.debug) {
					// Logs every chunk on each retry, so n chunks give n lines per attempt.
					for (int i = 0; i < this.dataChunks.length; i++) {
						Log.d(SocketTimeoutThread
								.getLogTag(this.thread),
								"retry socket data "
								+ UtilsBytes
										.bytesToString(this.dataChunks[i])
								+ ", count "
								+ this.retryCount
								+ ", index " + i);
					}
				}

				// Reconnect first.
				SocketTimeoutThread.reconnect(this.thread);

				this.retryCount++;

				sendOK = SocketTimeoutThread.sendAll(this.thread, this.socketListener,
						this.useFlag, this.dataChunks);
				
				if (sendOK) {
					break;
				}
			}
		}

		// Reached when the first send failed with retries off, or when all retries failed.
		if (!sendOK) {
			// Report the failure to the listener.
			SocketTimeoutThread.dispatchReceive(this.thread, true, null, this.socketListener);
		}
		
		return null;
	}

}
