/*
 * Sends a one-shot back-off command on each click: it sets the backOff flag to 1, calls
 * requestFlyUpParamsVia, then sets it back to 0 and calls it again.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class BackOffClickListener implements View.OnClickListener {

	final SelfTimerFragment fragment;
	final FragmentActivity activity;

	public BackOffClickListener(SelfTimerFragment fragment,
			FragmentActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	public void onClick(View view) {
		// Holding the selfTimer lock keeps other listeners that lock it from changing their flags
		// between the two requests.
		synchronized (fragment.selfTimer) {
			fragment.selfTimer.backOff = 1;
			SelfTimerFragment.requestFlyUpParamsVia(fragment, activity);
			fragment.selfTimer.backOff = 0;
			SelfTimerFragment.requestFlyUpParamsVia(fragment, activity);
		}
	}
}
