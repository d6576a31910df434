/*
 * Background job that writes one byte array to a SocketTimeoutReceiveThread's output stream after
 * a fixed pause. It flushes before and after the write. An IOException is swallowed and printed
 * only when debugExp is on. The result is always null.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.SocketTimeoutReceiveThread;

import java.io.IOException;

public class WriteBytesTask implements BackgroundRunnable {
	
	final SocketTimeoutReceiveThread thread;
	final byte[] bytes;

	public WriteBytesTask(SocketTimeoutReceiveThread thread, byte[] bytes) {
		this.thread = thread;
		this.bytes = bytes;
	}

	@Override
	public Bundle doBackground() {

		try {

			try {
				// The half-second pause runs before every write. Any exception here, interruption
				// included, is swallowed, and the write still goes ahead.
				Thread.sleep(500);
			} catch (Exception e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
			}

			SocketTimeoutReceiveThread.getOutputStream(thread).flush();
			SocketTimeoutReceiveThread.getOutputStream(thread).write(bytes);
			SocketTimeoutReceiveThread.getOutputStream(thread).flush();

			// An empty array is still written and flushed but not logged.
			if (bytes.length > 0 && UtilsDebug.debug) {
				Log.d(SocketTimeoutReceiveThread.getLogTag(thread),
						"send socket data " + bytes.length);
			}

		} catch (IOException e) {
			if (UtilsDebug.debugExp) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
	

}
