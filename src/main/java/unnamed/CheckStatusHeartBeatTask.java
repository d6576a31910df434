/*
 * Repeating heartbeat task for the self-timer screen. Each tick asks SelfTimerFragment to request
 * fly-up parameters on the background thread; the main-thread step does nothing.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class CheckStatusHeartBeatTask extends HeartBeatTaskInterface {

	final SelfTimerFragment fragment;
	final FragmentActivity activity;

	public CheckStatusHeartBeatTask(SelfTimerFragment fragment, Context context, long delayMillis, FragmentActivity activity) {
		// The context and the delay in milliseconds go to the HeartBeatTaskInterface base class.
		super(context, delayMillis);
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void doInBackgroundThread() {
		SelfTimerFragment.requestFlyUpParamsVia(fragment, activity);
	}

	@Override
	public void doInMainThread() {
	}
}
