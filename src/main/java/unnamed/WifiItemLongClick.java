/*
 * Long-press handler for the Wi-Fi scan list that decides from the pressed entry whether to
 * consume the press.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.UavManager.WifiScanResult.Item;
import com.talsavia.apps.pno.ui.SettingsConnectCameraFragment;

public class WifiItemLongClick implements AdapterView.OnItemLongClickListener {
  final SettingsConnectCameraFragment fragment;

  public WifiItemLongClick(SettingsConnectCameraFragment fragment) {
      super();
      this.fragment = fragment;
  }

  public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
    // return true to consume the click event
    Item item = (Item)adapterView.getAdapter().getItem(position);
    // Every entry except the fragment's cameraItem consumes the long press. With WifiListAdapter,
    // cameraItem is the fallback row for positions past the list, and that row is drawn invisible.
    return fragment.cameraItem != item;
  }
}
