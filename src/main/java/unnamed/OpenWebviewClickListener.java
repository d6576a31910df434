/*
 * Click handler that opens the about_website string resource in a landscape web view screen
 * through NavigateFragments.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SettingsAboutFragment;

public class OpenWebviewClickListener implements View.OnClickListener {

	final SettingsAboutFragment fragment;

	public OpenWebviewClickListener(SettingsAboutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentActivity activity = fragment.getActivity();
		// getActivity returns null while the fragment is detached, and then the click does
		// nothing.
		if (null != activity)
			NavigateFragments.gotoMyWebviewLandscape(activity, activity.getString(R.string.about_website));
	}
}
