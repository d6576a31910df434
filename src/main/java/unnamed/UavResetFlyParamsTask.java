/*
 * Runnable that clears the new-data flag on the UavManager's fly params and then refreshes them,
 * logging first when debug is on.
 */
package unnamed;

import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.UavManager;

public class UavResetFlyParamsTask implements Runnable {
	
	final UavManager manager;

	public UavResetFlyParamsTask(UavManager manager) {
		this.manager = manager;
	}
	
	public void run() {
		if (UtilsDebug.debug) {
			Log.d(UavManager.getTag(), "reset fly params");
		}
		UavManager.getFlyParamsOf(manager).setNewData(false);
		UavManager.refreshFlyParamsOf(manager);
	}

}
