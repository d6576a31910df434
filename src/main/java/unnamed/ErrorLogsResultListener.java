/*
 * Completion callback of a fly command download request: when the request finishes, it logs the
 * request's error data through the UavManager and ends the socket timeout thread's wait for the
 * network.
 */
package unnamed;

import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.SocketTimeoutThread;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UavManager.FlyCommandDownRequest;
import com.talsavia.apps.pno.controller.UavManager.FlyCommandDownRequest.OnResult;

public class ErrorLogsResultListener implements OnResult {
	
	final UavManager manager;
	final FlyCommandDownRequest request;
	final SocketTimeoutThread thread;

	public ErrorLogsResultListener(UavManager manager,
			FlyCommandDownRequest request, SocketTimeoutThread thread) {
		this.manager = manager;
		this.request = request;
		this.thread = thread;
	}
	
	public void onFinished(boolean sendError) {
		
		if (UtilsDebug.debug) {
			Log.d(UavManager.getTag(),
					"saveErrorLogs onFinished "
							+ sendError);
		}
		
		// Runs whether or not sending failed; sendError only appears in the debug log.
		UavManager.logErrorDataOf(manager, this.request.getErrorData());
		
		// A null thread is skipped; otherwise its wait flag is cleared once the request ends.
		if (this.thread != null) {
			this.thread.isWaitingNetFinished = false;
		}
		
	}

}
