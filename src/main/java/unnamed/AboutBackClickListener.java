/*
 * Click handler for the about settings screen: each tap goes back by passing its fragment to
 * NavigateFragments.onBackFragment.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SettingsAboutFragment;

public class AboutBackClickListener implements View.OnClickListener {

	final SettingsAboutFragment fragment;

	public AboutBackClickListener(SettingsAboutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NavigateFragments.onBackFragment(fragment);
	}
}
