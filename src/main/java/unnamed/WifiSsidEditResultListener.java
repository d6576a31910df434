/*
 * Edit-dialog result handler for renaming the repeater Wi-Fi. Only the three-argument result acts:
 * it checks the new name, builds a network item that carries just the SSID, and shows a restart
 * warning. The warning's confirm button is a WifiSsidConfirmClickListener. showSetResult reports
 * the outcome for that listener and its scan callback.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.UavManager.WifiScanResult.Item;
import com.talsavia.apps.pno.ui.MapsMiddleBaseEditFragment.OnEditResult;
import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SettingsFragment;

public class WifiSsidEditResultListener implements OnEditResult {

	final SettingsFragment fragment;
	final FragmentActivity activity;
	final String name;
	
	public WifiSsidEditResultListener(SettingsFragment fragment, FragmentActivity activity, String name) {
		this.fragment = fragment;
		this.activity = activity;
		this.name = name;
	}

	/**
	 * Shows one toast built from the name and a success or error word; on success it also opens
	 * the Wi-Fi settings.
	 */
	final void showSetResult(Boolean r, String n) {
		String rs = r ? activity.getString(R.string.settings) : activity.getString(R.string.set_wifi_error);
		MyActivity.toastShow(Toast.makeText(activity, activity.getString(R.string.set_wifi_config, n, rs), Toast.LENGTH_SHORT));
		if (r) {
			NavigateFragments.openWifiSetting(activity);
		}
	}

	/**
	 * The one- and two-argument results are ignored by this listener.
	 */
	@Override
	public void result(String pwdOld) {
	}

	@Override
	public void result(String name, String pwd) {
	}

	@Override
	public void result(String name, String pwd, String pwdConfirm) {
		// name for new name
		if (TextUtils.isEmpty(name) || name.length() <= 0 || name.getBytes().length > 31) {
			MyActivity.toastShow(Toast.makeText(activity, R.string.dialog_input_valid_length_wifi_name, Toast.LENGTH_SHORT));
			return;
		}
		final Item item = new Item();
		item.SSID = name;
		// Password and encryption stay null, so the item carries only the new name.
		item.PWD = null;
		item.Encrypt = null;

		View.OnClickListener confirmLister = new WifiSsidConfirmClickListener(this, item);
		fragment.gotoDialog(activity.getString(R.string.dialog_msg_will_restart_after_wif_password_editor), confirmLister);
	}
}
