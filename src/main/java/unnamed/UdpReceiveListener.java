/*
 * Forwards the bytes of each received UDP packet to the UavManager's socket-data parser; the
 * sendError flag is not looked at here.
 */
package unnamed;

import com.talsavia.apps.pno.controller.SocketTimeoutThread.OnReceiveSocket;
import com.talsavia.apps.pno.controller.UavManager;

public class UdpReceiveListener implements OnReceiveSocket {

	final UavManager manager;

	public UdpReceiveListener(UavManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onReceive(boolean sendError, byte[] bytes) {
		UavManager.parseSocketDataOf(this.manager, bytes);
	}

}
