/*
 * Click handler that forwards a tap to the host activity's onBackPressed, and does nothing when
 * the activity it was built with is null.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class ActivityBackClickListener2 implements View.OnClickListener {

	final SelfTimerFragment fragment;
	final FragmentActivity activity;

	public ActivityBackClickListener2(SelfTimerFragment fragment, FragmentActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (null != activity)
			activity.onBackPressed();
	}
}
