/*
 * Background job that appends the given byte array to the UavManager's fly-params record on the
 * calling thread and returns null.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.UavManager;

public class UavSendDataTask implements BackgroundRunnable {
	
	final UavManager manager;
	final byte[] bytes;

	public UavSendDataTask(UavManager manager, byte[] bytes) {
		this.manager = manager;
		this.bytes = bytes;
	}
	
	@Override
	public Bundle doBackground() {
		UavManager.appendFlyParamsRecordOf(this.manager, this.bytes);
		return null;
	}

}
