package unnamed;

import oc.time.Monitor;

/**
 * Reports one trigger of a Monitor to its actions, on the thread that built the Monitor.
 */
public class MonitorTask implements Runnable {
	final Monitor monitor;
	final int trigger;

	public MonitorTask(Monitor monitor, int trigger) {
		this.monitor = monitor;
		this.trigger = trigger;
	}

	@Override
	public void run() {
		// The trigger value is passed on unchanged.
		monitor.mActions.onTriggered(trigger);
	}
}
