package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundData;
import com.talsavia.apps.hc.module.BackgroundEventNewTask;

import oc.module.Module;
import oc.module.ModuleThread;
import oc.module.ResultListener;

/**
 * Runs one BackgroundData on a thread of its own and hands the result to the listener on the main
 * thread, with the event id as result code.
 */
public class NewTaskThread extends ModuleThread {
	final BackgroundEventNewTask task;
	final int what;
	final BackgroundData data;

	public NewTaskThread(BackgroundEventNewTask task, Module module, int what, ResultListener listener, BackgroundData data) {
		super(module, what, listener);
		this.task = task;
		this.what = what;
		this.data = data;
	}

	@Override
	public void doWork() {
		// A missing background step gives a null result, which is still delivered.
		final Bundle result = data.background != null ? data.background.doBackground() : null;
		// The listener is read once, so the posted runnable uses the same one that was checked.
		final ResultListener listener = mListener;
		if (listener != null) {
			task.handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onReceiveResult(what, result);
				}
			});
		}
	}
}
