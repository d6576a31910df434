/*
 * Background check that stores true under key "r" only when the manager's storage status query
 * returns 0. Any other status stores false.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class ConnectionCheckTask implements BackgroundRunnable
{
	final CameraManager manager;

	public ConnectionCheckTask(CameraManager manager)
	{
		this.manager = manager;
	}

	@Override
	public Bundle doBackground()
	{
		Bundle bundle = new Bundle();
		bundle.putBoolean("r", CameraManager.getStorageStatus(this.manager) == 0);
		return bundle;
	}
}
