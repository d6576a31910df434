/*
 * Click handler that, on each tap, has SelfTimerFragment update its GPS state for this fragment.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class SelfTimerClickListener implements View.OnClickListener {

	final SelfTimerFragment fragment;

	public SelfTimerClickListener(SelfTimerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SelfTimerFragment.updateGpsStateVia(fragment);
	}
}
