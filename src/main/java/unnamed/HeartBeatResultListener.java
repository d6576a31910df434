package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.HeartBeatTaskInterface;

import oc.module.ResultListener;

/**
 * The main-thread half of one heartbeat: runs the task's doInMainThread.
 */
public class HeartBeatResultListener implements ResultListener {
	final HeartBeatTaskInterface task;

	public HeartBeatResultListener(HeartBeatTaskInterface task) {
		this.task = task;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle result) {
		// The result code and bundle are ignored; the background half returns none.
		task.doInMainThread();
	}
}
