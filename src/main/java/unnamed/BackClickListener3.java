/*
 * Click handler that asks NavigateFragments to go back from the settings fragment it was built
 * with, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SettingsFragment;

public class BackClickListener3 implements View.OnClickListener {
	final SettingsFragment fragment;

	public BackClickListener3(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NavigateFragments.onBackFragment(fragment);
	}
}
