/*
 * Asks the manager to fetch the current status on a background thread. It returns null, so results
 * come from the manager's own state, not a bundle.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class RefreshStatusTask implements BackgroundRunnable
{
	final CameraManager manager;

	public RefreshStatusTask(CameraManager manager)
	{
		this.manager = manager;
	}

	@Override
	public Bundle doBackground()
	{
		this.manager.getCurrentStatus();
		return null;
	}
}
