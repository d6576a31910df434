/*
 * Refreshes the shown state of every item under parentItem, then has the fragment redraw its
 * grids. Each item whose index matches a known switcher or info entry gets a current value in
 * isSwitcherOn or subName. These values are the stored screen lock and FPV settings, the camera
 * and repeater versions, the connected Wi-Fi name, the account email and the flight control
 * version. Items matching none of these are left as they are, and the switcher flag is only passed
 * through to notifyGridsUpdate.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.hc.wifi.UtilsWifi;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.AccountManager;
import com.talsavia.apps.pno.controller.AccountManager.AccountInfo;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.CameraVersion;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UavManager.RepeaterVersion;
import com.talsavia.apps.pno.ui.SettingsFragment;
import com.talsavia.apps.pno.ui.SettingsFragment.UpdateViewRunnable;

public class SettingsItemUpdater implements UpdateViewRunnable {

	final SettingsFragment fragment;
	final SettingsManager.Item parentItem;
	final FragmentActivity activity;
	
	public SettingsItemUpdater(SettingsFragment fragment, SettingsManager.Item parentItem, FragmentActivity activity) {
		this.fragment = fragment;
		this.parentItem = parentItem;
		this.activity = activity;
	}

	@Override
	public void update(boolean switcher) {
		for (SettingsManager.Item item : parentItem.items) {
			if (SettingsManager.Item.IndexSwitcherItem.ITEM_SCREEN_LOCK.getValue() == item.index) {
				item.isSwitcherOn = SettingsManager.getInstance().isScreenOrientationLocked(activity);
			} else if (SettingsManager.Item.IndexSwitcherItem.ITEM_FPV_MODE.getValue() == item.index) {
				item.isSwitcherOn = SettingsManager.getInstance().isFpvModeOn(activity);
			} else if (SettingsManager.Item.IndexItem.ITEM_CAMERA_VERSION.getValue() == item.index) {
				CameraVersion v = CameraManager.getInstance().getCameraVersionLoaded();
				// An invalid version shows the localized unknown string instead of its toString
				// text.
				item.subName = !v.valid() ? activity.getString(R.string.unknown) : v.toString();
			} else if (SettingsManager.Item.IndexItem.ITEM_REPEATER_VERSION.getValue() == item.index) {
				RepeaterVersion v = UavManager.getInstance().getRepeaterVersion();
				item.subName = !v.valid() ? activity.getString(R.string.unknown) : v.toString();
			} else if (SettingsManager.Item.IndexItem.ITEM_RENAME_REPEATER.getValue() == item.index) {
				String wifiName = UtilsWifi.getSSID(UtilsWifi.getConnectedWifi(activity));
				RepeaterVersion v = UavManager.getInstance().getRepeaterVersion();
				// The Wi-Fi name shows only when an SSID was read and the repeater version is
				// valid, so a readable SSID alone still shows unknown.
				item.subName = (wifiName == null || !v.valid()) ? activity.getString(R.string.unknown) : wifiName;
			} else if (SettingsManager.Item.IndexItem.ITEM_ACCOUNT.getValue() == item.index) {
				AccountInfo info = AccountManager.getInstance().getCurrentAccountInfo(fragment.getActivity());
				// With no account info the subtitle is cleared to null rather than set to unknown.
				item.subName = info == null ? null : info.email;
			} else if (SettingsManager.Item.IndexItem.ITEM_FLIGHT_CONTROL_VERSION.getValue() == item.index) {
				int v = UavManager.getInstance().getFlyParams().getVersion();
				// A version of zero or less counts as not read: 0 shows unknown, while 3 shows
				// "3".
				item.subName = v <= 0 ? activity.getString(R.string.unknown) : String.valueOf(v);
			}
		}

		// The redraw runs once, after every item is updated, against the fragment's current root
		// view.
		fragment.notifyGridsUpdate(fragment.getView(), switcher);
	}
}
