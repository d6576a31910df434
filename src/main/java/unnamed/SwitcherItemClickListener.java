/*
 * Click handler for a grid of toggle entries under parentItem. A tapped item whose index equals an
 * IndexSwitcherItem value has its stored on state flipped through SettingsManager, with extra
 * effects for the map and screen data toggles. Screen lock and FPV mode are handled separately
 * afterwards: screen lock pins or frees the activity orientation, and FPV mode flips its own
 * setting and has UavManager check it. The fragment's views are refreshed only when one of these
 * paths ran.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.ui.SettingsFragment;
import com.talsavia.apps.pno.ui.VideoPlayerHelper;

public class SwitcherItemClickListener implements AdapterView.OnItemClickListener {

	final SettingsFragment fragment;
	final SettingsManager.Item parentItem;
	final FragmentActivity activity;
	
	public SwitcherItemClickListener(SettingsFragment fragment, SettingsManager.Item parentItem, FragmentActivity activity) {
		this.fragment = fragment;
		this.parentItem = parentItem;
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position at or past items.size() is ignored instead of throwing.
		if (position >= parentItem.items.size()) {
			return;
		}

		boolean updateView = false;
		SettingsManager.Item item = parentItem.items.get(position);
		// The loop checks all IndexSwitcherItem values rather than stopping at the first match.
		for (SettingsManager.Item.IndexSwitcherItem s : SettingsManager.Item.IndexSwitcherItem.values()) {
			if (s.getValue() == item.index) {
				// und holds the state before the tap and the stored value becomes its negation, so
				// the map toast appears only when the map is being turned on.
				boolean und = SettingsManager.getInstance().isSettingContentItemOn(parentItem, s);
				SettingsManager.getInstance().setSettingContentItemOn(activity, parentItem, s, !und);

				if (s == SettingsManager.Item.IndexSwitcherItem.ITEM_MAP_ON) {
					if (!und) {
						MyActivity.toastShow(Toast.makeText(activity, R.string.maps_info_body, Toast.LENGTH_SHORT));
					}
				} else if (s == SettingsManager.Item.IndexSwitcherItem.ITEM_SHOW_SCREEN_DATA) {
					// The screen data flag goes to VideoPlayerHelper, and the infos refresh, only
					// when the host is MyActivity; with another host only the stored setting
					// changes.
					if (activity instanceof MyActivity) {
						VideoPlayerHelper.showVideoInfo = CameraManager.getInstance().getShownScreenData();
						((MyActivity)activity).updateInfos();
					}
				}
				updateView = true;
			}
		}

		if (SettingsManager.Item.IndexSwitcherItem.ITEM_SCREEN_LOCK.getValue() == item.index) {
			Display display = activity.getWindowManager().getDefaultDisplay();
			int rotation = display.getRotation();
			int orientation;
			// This reads the lock state before it is written below. When unlocked with the display
			// at ROTATION_90, LANDSCAPE is stored and requested; when already locked, UNSPECIFIED
			// is used to release it.
			if (!SettingsManager.getInstance().isScreenOrientationLocked(activity)) {
				// lock to the orientation matching the current rotation
				if (rotation == Surface.ROTATION_0) {
					orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				} else if (rotation == Surface.ROTATION_90) {
					orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				} else if (rotation == Surface.ROTATION_180) {
					orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				} else {
					// Any other rotation value, which leaves ROTATION_270, maps to reverse
					// landscape.
					orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				}
			} else {
				orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
			}

			// The chosen orientation is both stored in settings and requested from the activity.
			SettingsManager.getInstance().setScreenOrientation(activity, orientation);
			activity.setRequestedOrientation(orientation);
			updateView = true;

		} else if (SettingsManager.Item.IndexSwitcherItem.ITEM_FPV_MODE.getValue() == item.index) {
			boolean un = SettingsManager.getInstance().isFpvModeOn(activity);
			SettingsManager.getInstance().setFpvModeOn(activity, !un);
			// The flipped FPV state is stored first, and then UavManager is asked to check FPV
			// mode against the activity.
			UavManager.getInstance().checkFpvMode(activity);
			updateView = true;
		}

		if (updateView) {
			// The redraw uses the fragment's current root view and always passes false as the
			// switcher flag.
			fragment.updateViews(fragment.getView(), false);
		}
	}
}
