/*
 * Thread body for a non-UI BaseModule: builds the module's handler on its own looper, runs
 * moduleReady, wakes threads waiting in waitForInit, then loops until the looper quits.
 */
package unnamed;

import android.os.Looper;

import oc.module.ModuleHandler;

class ModuleThread2 extends Thread
{
	final BaseModule module;
	private final Object[] args;

	ModuleThread2(BaseModule module, Object[] params)
	{
		this.module = module;
		args = params;
	}

	public void run()
	{
		boolean needReboot;
		Looper.prepare();
		// The handler exists before initializing is cleared, so any caller that sees the flag
		// false finds mHandler set.
		module.mHandler = new ModuleHandler(module);
		synchronized (module.thread)
		{
			module.initializing = false;
		}
		try
		{
			module.moduleReady(module.mContext, args);
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		try
		{
			synchronized (module.thread)
			{
				// 唤醒thread对应的锁上的所有线程
				module.thread.notifyAll();
			}
		}
		catch (IllegalMonitorStateException e4)
		{
		}
		// 消息循环抛出异常时重新进入循环
		do
		{
			try
			{
				// 进入消息循环。
				Looper.loop();
				needReboot = false;
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				needReboot = true;
			}
		}while (needReboot);

		// After a normal exit, later sends become no-ops and the child tree is destroyed.
		module.stopped = true;
		module.destroyChildren();
	}
}
