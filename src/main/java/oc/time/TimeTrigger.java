package oc.time;

import android.os.Handler;

import java.util.Timer;

import unnamed.TimeTriggerTask;

/**
 * Runs onActive once after a delay on a Timer thread; starting again replaces the pending run.
 */
public class TimeTrigger {
	private Timer timer = null;
	private TimeTriggerTask task = null;

	public Handler handler;
	
	public TimeTrigger() {
		this(true);
	}

	public TimeTrigger(boolean applyHandler) {
		if(applyHandler)
			handler = new Handler();
		else
			handler = null;
	}

	public void start(int milliseconds, Runnable onActive) {
		// Negative delays are treated as zero.
		if (milliseconds <0) milliseconds =0;

		if (task != null) { // a previous trigger is still set
			// Removing the queued callback first keeps an already fired run from reaching onActive
			// after a restart.
			if(handler != null)
				handler.removeCallbacks(task.callback); // drop a callback still pending in the handler queue
			timer.cancel();
			task.cancel();

		}

		timer = new Timer();
		task = new TimeTriggerTask(this, milliseconds, onActive);
		timer.schedule(task, milliseconds);
	}

	public void clear() {
		if (task != null) { // a previous trigger is still set
			if(handler != null)
				handler.removeCallbacks(task.callback); // drop a callback still pending in the handler queue
			timer.cancel();
			task.cancel();
			timer = null;
			task = null;
		}
	}
}
