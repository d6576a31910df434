/*
 * Background job that checks repeater reachability and then camera reachability for the
 * UavManager, in that order on the calling thread, and returns null.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.UavManager;

public class UavRefreshTask implements BackgroundRunnable {
	
	final UavManager manager;

	public UavRefreshTask(UavManager manager) {
		this.manager = manager;
	}
	
	@Override
	public Bundle doBackground() {

		UavManager.checkRepeaterReachableOf(manager);

		UavManager.checkCameraReachableOf(manager);
		
		return null;
	}

}
