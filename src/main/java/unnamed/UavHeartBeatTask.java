/*
 * Heartbeat task built with a context and delay for HeartBeatTaskInterface. Its background step is
 * empty, and its main-thread step has the UavManager scan all Wi-Fi.
 */
package unnamed;

import android.content.Context;

import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.pno.controller.UavManager;

public class UavHeartBeatTask extends HeartBeatTaskInterface {

	final UavManager manager;

	public UavHeartBeatTask(UavManager manager, Context context, long delay) {
		super(context, delay);
		this.manager = manager;
	}

	@Override
	public void doInBackgroundThread() {
	}

	@Override
	public void doInMainThread() {
		UavManager.scanWifiAllOf(this.manager);
	}

}
