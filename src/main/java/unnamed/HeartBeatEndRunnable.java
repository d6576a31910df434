/*
 * Runnable that calls end on the stored heart-beat task each time it runs, so the task can be
 * stopped through any handler or executor that accepts a Runnable.
 */
package unnamed;

import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.pno.ui.CameraFragment;

public class HeartBeatEndRunnable implements Runnable {
	public HeartBeatEndRunnable(CameraFragment fragment, HeartBeatTaskInterface heartBeatTask) {
		this.fragment = fragment;
		this.heartBeatTask = heartBeatTask;
	}

	final CameraFragment fragment;
	final HeartBeatTaskInterface heartBeatTask;

	@Override
	public void run() {
		heartBeatTask.end();
	}
}
