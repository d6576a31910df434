/*
 * Starts a phone call on click, dialing the number in the about_phone string resource through an
 * ACTION_CALL intent started from the fragment.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.ui.SettingsAboutFragment;

public class CallPhoneClickListener implements View.OnClickListener {

	final SettingsAboutFragment fragment;
	final View view;

	public CallPhoneClickListener(SettingsAboutFragment fragment, final View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + view.getContext().getString(R.string.about_phone)));
			fragment.startActivity(intent);
		} catch (Exception e) {
			// Any failure, such as a missing call permission or no app to handle the intent, is
			// caught and printed only when debug exception logging is on.
			if (UtilsDebug.debugExp)
				e.printStackTrace();
		}
	}
}
