/*
 * Broadcast receiver that asks CameraManager to update the Wi-Fi host, passing false, for every
 * broadcast it gets. It does not look at the intent's action or extras.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talsavia.apps.pno.controller.CameraManager;

public class ConnectionChangeReceiver extends BroadcastReceiver
{
	final CameraManager manager;

	public ConnectionChangeReceiver(CameraManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		CameraManager.updateWifiHost(this.manager, context, false);
	}
}
