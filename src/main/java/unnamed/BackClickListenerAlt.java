/*
 * Click handler that behaves like BackClickListener2: each tap calls
 * NavigateFragments.onBackFragment with the self-timer fragment.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class BackClickListenerAlt implements View.OnClickListener {

	final SelfTimerFragment fragment;

	public BackClickListenerAlt(SelfTimerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NavigateFragments.onBackFragment(fragment);
	}
}
