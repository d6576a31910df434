/*
 * Runnable that behaves like HeartBeatStopRunnable: when run, it calls end on the stored heartbeat
 * task.
 */
package unnamed;

import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class HeartBeatStopTask implements Runnable {

	final SelfTimerFragment fragment;
	final HeartBeatTaskInterface hbti;

	public HeartBeatStopTask(SelfTimerFragment fragment, HeartBeatTaskInterface hbti) {
		this.fragment = fragment;
		this.hbti = hbti;
	}

	@Override
	public void run() {
		hbti.end();
	}
}
