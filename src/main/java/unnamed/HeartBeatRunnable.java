package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.hc.module.HeartBeatTaskInterface;

/**
 * The background half of one heartbeat: runs the task's doInBackgroundThread.
 */
public class HeartBeatRunnable implements BackgroundRunnable {
	final HeartBeatTaskInterface task;

	public HeartBeatRunnable(HeartBeatTaskInterface task) {
		this.task = task;
	}

	@Override
	public Bundle doBackground() {
		task.doInBackgroundThread();
		// Returns a null bundle, as the main-thread half needs no result data.
		return null;
	}
}
