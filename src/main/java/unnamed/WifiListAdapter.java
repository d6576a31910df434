/*
 * Supplies the Wi-Fi scan list rows from the fragment's shared scan result, locking on that result
 * while mapping positions and counting rows. Rows run in this order: the selected access point
 * when there is one, then the fragment's tempItem as a search header showing scan status, then
 * each access point in order. Any position that matches no row maps to cameraItem, which getView
 * draws invisible.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsavia.apps.hc.bitmaps.CachedImageAdapter;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.UavManager.WifiScanResult;
import com.talsavia.apps.pno.controller.UavManager.WifiScanResult.Item;
import com.talsavia.apps.pno.controller.UisManager.Theme;
import com.talsavia.apps.pno.ui.SettingsConnectCameraFragment;

/**
 * Adapter for the wifi scan list.
 */
public class WifiListAdapter extends CachedImageAdapter {
  final SettingsConnectCameraFragment fragment;

  /**
   * Constructor.
   *
   * @param fragment
   */
  public WifiListAdapter(SettingsConnectCameraFragment fragment) {
      super();
      this.fragment = fragment;
  }


  public WifiScanResult.Item getItemAt(int pos) {
    synchronized(fragment.wifiScanResult) {
      Item selectedItem = fragment.wifiScanResult.getSelected();
      // Example with a selection and 3 access points: position 0 gives index -2, the selected
      // item; 1 gives -1, tempItem; 2 to 4 give indexes 0 to 2. With no selection the offset is 1,
      // so position 0 is tempItem.
      int index = (selectedItem != null) ? (pos-2) : (pos-1);
      // Without a selection, index -2 arises only from position -1, which then falls through to
      // cameraItem.
      if (index == -2) {
        if (selectedItem != null) {
          return selectedItem;
        }
      } else if (index == -1) {
        return fragment.tempItem;
      } else {
        if (index < fragment.wifiScanResult.APs.size()) {
          return fragment.wifiScanResult.APs.get(index);
        }
      }
    }

    // Reached for any position with no matching row, such as one at or past the end of APs.
    return fragment.cameraItem;
  }


  @Override
  public Object getItem(int position) {
    return getItemAt(position);
  }

  /**
   * Counts one row per access point, plus one for tempItem, plus one more when a selected item is
   * shown; for example, 3 access points with a selection give 5, and 0 without one give 1.
   */
  @Override
  public int getCount() {
    synchronized(fragment.wifiScanResult) {
      int count = fragment.wifiScanResult.APs.size();
      Item selectedItem = fragment.wifiScanResult.getSelected();
      if (selectedItem != null) {
        count += 2;
      } else {
        count++;
      }
      return count;
    }
  }

  @Override
  public long getItemId(int position) {
    // Ids are just positions, so they do not stay tied to an item when the list changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    // A recycled row is reused as is; the theme only picks the layout when a new row is inflated.
    if (null == view) {
      if (Theme.Light == fragment.theme) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_light_item, parent, false);
      } else {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_dark_item, parent, false);
      }
    }

    Item bindingItem = getItemAt(position);
    // The cameraItem row is hidden but still takes up space, and its child views are left as they
    // were.
    view.setVisibility(fragment.cameraItem == bindingItem ? View.INVISIBLE : View.VISIBLE);

    if (fragment.cameraItem != bindingItem) {
      boolean isSearchHead = (bindingItem == fragment.tempItem);

      // Status precedence: the running check is tried first, then failed or an empty APs list, and
      // otherwise the select prompt stays.
      int statusId = R.string.wifi_status_select;
      if (fragment.wifiScanResult.Status == "running") {
        statusId = R.string.wifi_status_connecting;
      } else if (fragment.wifiScanResult.Status == "failed" || fragment.wifiScanResult.APs.isEmpty()) {
        statusId = R.string.wifi_status_fail;
      }

      // The search-header row shows only its search block; every other row shows only its item
      // block.
      view.findViewById(R.id.settings_item).setVisibility(isSearchHead ? View.GONE : View.VISIBLE);
      view.findViewById(R.id.settings_search).setVisibility(isSearchHead ? View.VISIBLE : View.GONE);
      ((TextView)view.findViewById(R.id.settings_search_status)).setText(statusId);

      TextView textView = (TextView)view.findViewById(R.id.name);
      textView.setText(bindingItem.SSID);

      TextView selectedView = (TextView)view.findViewById(R.id.subName);
      selectedView.setText(R.string.wifi_status_visible);
      // The subName label appears only on the access point the scan result reports as selected.
      selectedView.setVisibility((bindingItem == fragment.wifiScanResult.getSelected()) ? View.VISIBLE : View.GONE);

      ImageView imageView = (ImageView)view.findViewById(R.id.logo);
      imageView.setImageResource(bindingItem.getIcon());
      // The logo gets the icon but is then hidden; the signal image below shows the same icon.
      imageView.setVisibility(View.GONE);

      View checkerView = view.findViewById(R.id.item_checker);
      checkerView.setVisibility( View.GONE);

      View arrowView = view.findViewById(R.id.item_enter);
      arrowView.setVisibility(View.GONE);

      ImageView switchView = (ImageView)view.findViewById(R.id.item_switch);
      switchView.setVisibility( View.GONE);

      View refreshView = view.findViewById(R.id.settings_refresh);
      refreshView.setVisibility("Scanning" == bindingItem.Status ? View.VISIBLE : View.GONE);

      View lockView = view.findViewById(R.id.settings_lock);
      // The lock appears for any Encrypt value other than OPEN in any letter case, including null.
      lockView.setVisibility(!("OPEN".equalsIgnoreCase(bindingItem.Encrypt)) ? View.VISIBLE : View.GONE);

      ImageView signalView = (ImageView)view.findViewById(R.id.settings_signal);
      signalView.setVisibility(View.VISIBLE);
      signalView.setImageResource(bindingItem.getIcon());
    }

    return view;
  }

}
