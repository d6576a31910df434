package unnamed;

import java.util.TimerTask;

import oc.time.TimeTrigger;

/**
 * Fires a TimeTrigger once: callback runs on the trigger's handler when it has one, else on the
 * timer thread.
 */
public class TimeTriggerTask extends TimerTask {
	final TimeTrigger trigger;
	final int milliseconds;
	public final Runnable callback;

	public TimeTriggerTask(TimeTrigger trigger, int milliseconds, Runnable onActive) {
		this.trigger = trigger;
		this.milliseconds = milliseconds;
		this.callback = onActive;
	}

	@Override
	public void run() {
		// A null callback makes firing do nothing.
		if (callback != null) {
			if (trigger.handler != null) {
				// Posting moves the callback off the timer thread onto the handler's thread.
				trigger.handler.post(callback);
			} else {
				callback.run();
			}
		}
	}
}
