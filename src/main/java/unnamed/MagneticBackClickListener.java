/*
 * Click handler for the magnetic check settings screen: each tap goes back by passing its fragment
 * to NavigateFragments.onBackFragment.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SettingsCheckMagneticFragment;

public class MagneticBackClickListener implements View.OnClickListener {

	final SettingsCheckMagneticFragment fragment;

	public MagneticBackClickListener(SettingsCheckMagneticFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NavigateFragments.onBackFragment(fragment);
	}
}
