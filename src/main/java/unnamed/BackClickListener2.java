/*
 * Click handler on the self-timer screen: each tap goes back by passing its fragment to
 * NavigateFragments.onBackFragment.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class BackClickListener2 implements View.OnClickListener {

	final SelfTimerFragment fragment;

	public BackClickListener2(SelfTimerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NavigateFragments.onBackFragment(fragment);
	}
}
