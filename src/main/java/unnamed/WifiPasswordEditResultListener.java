/*
 * Edit-dialog result handler for changing the repeater Wi-Fi password. Only the three-argument
 * result acts. It checks that both entries match and that the password meets the length rule, and
 * it builds a network item with no SSID. It then shows a restart warning whose confirm button is a
 * WifiPasswordConfirmClickListener. showSetResult is shared with that listener and its scan
 * callback to report the outcome.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talsavia.apps.hc.util.UtilsString;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.UavManager.WifiScanResult.Item;
import com.talsavia.apps.pno.ui.MapsMiddleBaseEditFragment.OnEditResult;
import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SettingsFragment;

public class WifiPasswordEditResultListener implements OnEditResult {

	final SettingsFragment fragment;
	final FragmentActivity activity;
	final String name;
	
	public WifiPasswordEditResultListener(SettingsFragment fragment, FragmentActivity activity, String name) {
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
		// pwd for new network
		// pwdConfirm for confirm
		if (!UtilsString.equals(pwd, pwdConfirm)) {
			MyActivity.toastShow(Toast.makeText(activity, R.string.wifi_pwd_inequal, Toast.LENGTH_SHORT));
			return;
		}
		// 修改Wi-Fi密码，有密码无网络
		final Item item = new Item();
		item.SSID = null;
		item.PWD = pwd;
		// An empty password makes an open network. Any other password uses WPA-PSK/WPA2-PSK and
		// must be 8 to 25 characters long: 7 characters are rejected, while 8 pass.
		if (TextUtils.isEmpty(pwd)) {
			item.Encrypt = "OPEN";
		} else {
			item.Encrypt = "WPA-PSK/WPA2-PSK";
			// check length
			if (pwd.length() < 8 || pwd.length() > 25) {
				MyActivity.toastShow(Toast.makeText(activity, R.string.dialog_input_valid_8_25_wifi_pwd, Toast.LENGTH_SHORT));
				return;
			}
		}

		View.OnClickListener confirmLister = new WifiPasswordConfirmClickListener(this, item);
		fragment.gotoDialog(activity.getString(R.string.dialog_msg_will_restart_after_wif_password_editor), confirmLister);
	}
}
