/*
 * Click handler for the Wi-Fi scan list. It looks up the tapped entry through the list's adapter
 * and passes it, with the stored activity and root view, to the fragment's static handleItemClick.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.UavManager.WifiScanResult.Item;
import com.talsavia.apps.pno.ui.SettingsConnectCameraFragment;

public class WifiItemClick implements AdapterView.OnItemClickListener {
  final SettingsConnectCameraFragment fragment;
  final FragmentActivity activity;
  final View view;

  public WifiItemClick(SettingsConnectCameraFragment fragment, FragmentActivity activity, View view) {
      super();
      this.fragment = fragment;
      this.activity = activity;
      this.view = view;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    Item item = (Item)adapterView.getAdapter().getItem(position);
    SettingsConnectCameraFragment.handleItemClick(fragment, item, this.activity, this.view);
  }
}
