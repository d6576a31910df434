/*
 * Result callback that ends the manual download flow. When the result arrives it opens the local
 * page at path in the landscape web view and then closes the loading dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SettingsFragment;

import oc.module.ResultListener;

public class ManualOpenResultListener implements ResultListener {

	final SettingsFragment fragment;
	final AlertDialog dialog;
	final String path;
	final FragmentActivity activity;
	
	public ManualOpenResultListener(SettingsFragment fragment, AlertDialog dialog, String path, FragmentActivity activity) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.path = path;
		this.activity = activity;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle resutData) {
		// Nothing happens unless the dialog is still showing, so a dialog the user already
		// cancelled means no page opens; resultCode and the bundle are ignored.
		if (dialog.isShowing()) {
			// If the file is still missing, the flow ends with just the dialog closing.
			if (UtilsFile.isFile(path)) {
				NavigateFragments.gotoMyWebviewLandscape(activity, "file://" + path);
			}
			dialog.dismiss();
		}
	}
}
