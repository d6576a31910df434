/*
 * Heartbeat task that, while recordingTime is positive, adds one second per main-thread tick and
 * then refreshes the recording display.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class SelfTimerHeartBeatTask extends HeartBeatTaskInterface {

	final SelfTimerFragment fragment;
	final View view;

	public SelfTimerHeartBeatTask(SelfTimerFragment fragment, Context context, long milliSeconds, final View view) {
		super(context, milliSeconds);
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void doInBackgroundThread() {
	}

	@Override
	public void doInMainThread() {
		if (fragment.recordingTime > 0) {
			fragment.recordingTime += 1000;
			// An exact multiple of movieLimitMillis refreshes the recording state instead. With a
			// 60000 ms limit, reaching 60000 or 120000 takes that branch.
			if (0 == fragment.recordingTime % fragment.movieLimitMillis)
				SelfTimerFragment.updateRecordingStateVia(fragment, view);
			else
				SelfTimerFragment.updateRecordingTimeVia(fragment, view);
		}
	}
}
