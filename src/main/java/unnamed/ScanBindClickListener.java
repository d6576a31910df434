/*
 * Click handler on the account info screen that opens the scan-and-bind screen through
 * NavigateFragments, passing the fragment's activity and the value 2.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SettingsAccountInfoFragment;

public class ScanBindClickListener implements View.OnClickListener {

	final SettingsAccountInfoFragment fragment;

	public ScanBindClickListener(SettingsAccountInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NavigateFragments.gotoAccountScanBind(fragment.getActivity(), 2);
	}
}
