/*
 * When a status request finishes, hands the manager's current status to every queued status
 * callback under the manager's status lock. It then empties the queue.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;

import oc.module.ResultListener;

public class PendingCallbackFlushListener implements ResultListener
{
	final CameraManager manager;

	public PendingCallbackFlushListener(CameraManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle bundle)
	{
		synchronized (this.manager.currentStatusLock)
		{
			for (int i = 0; i < this.manager.currentStatusCallbacks.size(); i++)
			{
				this.manager.currentStatusCallbacks.get(i).onResult(this.manager.currentStatus);
			}
			// Clearing after the loop, still inside the lock, means each queued callback is called
			// once per flush. The callbacks run while the lock is held.
			this.manager.currentStatusCallbacks.clear();
		}
	}
}
