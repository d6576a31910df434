/*
 * Shuts down the camera's background work. It first polls every 200 ms until the receive thread is
 * no longer waiting on network work. It then destroys the background modules and finally the
 * receive thread. Null components are skipped.
 */
package unnamed;

import android.util.Log;

import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.SocketTimeoutReceiveThread;

public class ShutdownRunnable implements Runnable
{
	final CameraManager manager;
	final BackgroundModule module;
	final BackgroundModule otherModule;
	final BackgroundModule extraModule;
	final SocketTimeoutReceiveThread receiveThread;

	public ShutdownRunnable(CameraManager manager, BackgroundModule module, BackgroundModule otherModule,
			BackgroundModule extraModule, SocketTimeoutReceiveThread receiveThread)
	{
		this.manager = manager;
		this.module = module;
		this.otherModule = otherModule;
		this.extraModule = extraModule;
		this.receiveThread = receiveThread;
	}

	@Override
	public void run()
	{
		// wait until the receive thread has finished its pending network work
		while (isNetWaiting())
		{
			try
			{
				Thread.sleep(200);
			}
			catch (InterruptedException e)
			{
				// An interrupt does not end the wait; the loop just checks the flag again.
				if (UtilsDebug.debugExp)
				{
					e.printStackTrace();
				}
			}
		}
		if (UtilsDebug.debug)
		{
			Log.d(CameraManager.getTag(), "onDestroy");
		}
		if (null != this.module)
		{
			this.module.destroy();
		}
		if (null != this.module)
		{
			this.module.destroy();
		}
		if (null != this.otherModule)
		{
			this.otherModule.destroy();
		}
		if (null != this.extraModule)
		{
			this.extraModule.destroy();
		}
		// The receive thread is shut down after all modules, once its network wait has finished.
		if (null != this.receiveThread)
		{
			this.receiveThread.onDestroy();
		}
	}

	private boolean isNetWaiting()
	{
		// Without a receive thread there is nothing to wait for, so teardown starts at once.
		return null != receiveThread && receiveThread.isWaitingNetFinished;
	}
}
