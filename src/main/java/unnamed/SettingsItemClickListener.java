/*
 * Click handler for a settings grid whose entries come from parentItem.items. The tapped position
 * picks an item, and comparing its index with IndexItem values decides what opens: another
 * settings screen, a web page, or one of the repeater Wi-Fi editors. Entries that need the
 * repeater first ask UavManager and show a toast instead when it is not connected. The two manual
 * entries open a local HTML page if it exists; otherwise showDownloadDialog starts the chain
 * through ManualDownloadDialogListener that fetches it.
 */
package unnamed;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.hc.util.UtilsLocale;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SettingsFragment;

public class SettingsItemClickListener implements AdapterView.OnItemClickListener {

	final SettingsFragment fragment;
	final SettingsManager.Item parentItem;
	final FragmentActivity activity;
	
	public SettingsItemClickListener(SettingsFragment fragment, SettingsManager.Item parentItem, FragmentActivity activity) {
		this.fragment = fragment;
		this.parentItem = parentItem;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position at or past items.size() returns early instead of letting get throw
		// IndexOutOfBoundsException.
		if (position >= parentItem.items.size()) {
			return;
		}

		SettingsManager.Item item = parentItem.items.get(position);
		// The magnetic check returns before the toast is made because it never needs one.
		if (SettingsManager.Item.IndexItem.ITEM_CHECK_MAGNETIC.getValue() == item.index) {
			NavigateFragments.gotoSettingsCheckMagnetic(activity);
			return;
		}

		// One toast is made here and shared by the three branches that require a connected
		// repeater; it is shown only when that check fails.
		Toast toast = Toast.makeText(activity, R.string.check_wifi_connected, Toast.LENGTH_SHORT);

		// An index matched by none of the branches below falls through, and the tap does nothing.
		if (SettingsManager.Item.IndexItem.ITEM_CONNECT_CAMERA.getValue() == item.index) {
			if (!UavManager.getInstance().isRepeaterConnected()) {
				MyActivity.toastShow(toast);
				return;
			}
			fragment.gotoSettingsConnectCamera();
		} else if (SettingsManager.Item.IndexItem.ITEM_REPAIR.getValue() == item.index) {
			NavigateFragments.gotoSettingsRepair(activity);
		} else if (SettingsManager.Item.IndexItem.ITEM_ABOUT.getValue() == item.index) {
			NavigateFragments.gotoSettingsAbout(activity);
		} else if (SettingsManager.Item.IndexItem.ITEM_BUY.getValue() == item.index) {
			NavigateFragments.gotoMyWebviewLandscape(activity, activity.getString(R.string.options_buy));
		} else if (SettingsManager.Item.IndexItem.ITEM_USE_GUIDE.getValue() == item.index) {
			// Both manual branches build paths the same way: root is the album web root plus
			// /new_user, and the locale picks the cn or en index.html and its matching download
			// URL. For example, in a Chinese locale the guide path is
			// root/usermanual/cn/index.html and the URL is userGuideAppUrlCn.
			String root = SettingsManager.getInstance().getExternalAlbumWebRoot(activity) + "/new_user";
			String path = null;
			String url = null;
			if (UtilsLocale.isChinese()) {
				path = root + "/usermanual/cn/index.html";
				url = SettingsManager.userGuideAppUrlCn;
			} else {
				path = root + "/usermanual/en/index.html";
				url = SettingsManager.userGuideAppUrlEn;
			}
			if (UtilsFile.isFile(path)) {
				NavigateFragments.gotoMyWebviewLandscape(activity, "file://" + path);
			} else {
				showDownloadDialog(item, path, root, url);
			}
		} else if (SettingsManager.Item.IndexItem.ITEM_USE_ADVANCE.getValue() == item.index) {
			String root = SettingsManager.getInstance().getExternalAlbumWebRoot(activity) + "/new_user";
			String path = null;
			String url = null;
			if (UtilsLocale.isChinese()) {
				path = root + "/trainingmanual/cn/index.html";
				url = SettingsManager.userAdvanceAppUrlCn;
			} else {
				path = root + "/trainingmanual/en/index.html";
				url = SettingsManager.userAdvanceAppUrlEn;
			}
			if (UtilsFile.isFile(path)) {
				NavigateFragments.gotoMyWebviewLandscape(activity, "file://" + path);
			} else {
				showDownloadDialog(item, path, root, url);
			}
		} else if (SettingsManager.Item.IndexItem.ITEM_ACCOUNT.getValue() == item.index) {
			NavigateFragments.gotoSettingsAccountInfo(activity);
		} else if (SettingsManager.Item.IndexItem.ITEM_RENAME_REPEATER.getValue() == item.index) {
			if (!UavManager.getInstance().isRepeaterConnected()) {
				MyActivity.toastShow(toast);
				return;
			}
			SettingsFragment.editWifiPassword(fragment, activity);
		} else if (SettingsManager.Item.IndexItem.ITEM_RESET_PWD_REPEATER.getValue() == item.index) {
			if (!UavManager.getInstance().isRepeaterConnected()) {
				MyActivity.toastShow(toast);
				return;
			}
			SettingsFragment.editWifiNetwork(fragment, activity);
		}
	}

	/**
	 * Asks before downloading. Cancel only dismisses. OK hands this listener and the item, path,
	 * root and url to ManualDownloadDialogListener, which reads activity and fragment back from
	 * this listener.
	 */
	private void showDownloadDialog(SettingsManager.Item item, final String path, final String root, final String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Translucent_NoTitle);
		AlertDialog dialog = builder.setTitle(item.name).setMessage("8M").setCancelable(true)
				.setNegativeButton(R.string.cancel, new DismissDialogListener())
				.setPositiveButton(R.string.ok, new ManualDownloadDialogListener(this, item, path, root, url)).create();
		dialog.show();
	}
}
