/*
 * Toggles the selfTimer follow-me flag between 0 and 1 on each click, sends the change through
 * requestFlyUpParamsVia and refreshes the self-timer views. When checkGpsAvailableVia returns
 * true, the click does nothing.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class FollowMeClickListener implements View.OnClickListener {

	final SelfTimerFragment fragment;
	final FragmentActivity activity;
	final View view;

	public FollowMeClickListener(SelfTimerFragment fragment,
			FragmentActivity activity, View view) {
		this.fragment = fragment;
		this.activity = activity;
		this.view = view;
	}

	public void onClick(View view) {
		if (!SelfTimerFragment.checkGpsAvailableVia(fragment, activity))
			synchronized (fragment.selfTimer) {
				if (this.fragment.selfTimer.isFollowMe())
					this.fragment.selfTimer.followMe = 0;
				else {
					this.fragment.selfTimer.followMe = 1;
				}
				SelfTimerFragment.requestFlyUpParamsVia(fragment, activity);
				this.fragment.updateSelfTimer(this.view);
			}
	}
}
