/*
 * Runnable that, when run, finds the generic refresh list inside the stored view and tells its
 * adapter that the data changed, so the rows are redrawn.
 */
package unnamed;

import android.view.View;
import android.widget.BaseAdapter;

import com.talsavia.apps.hc.views.RefreshListView;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.ui.SettingsConnectCameraFragment;

public class CameraListRefresh implements Runnable {
  final SettingsConnectCameraFragment fragment;
  final View view;

  public CameraListRefresh(SettingsConnectCameraFragment fragment, View view) {
      super();
      this.fragment = fragment;
      this.view = view;
  }

  public void run() {
    // The adapter cast below expects the inner list to hold a BaseAdapter; any other adapter type
    // throws ClassCastException.
    RefreshListView refreshListView = (RefreshListView)view.findViewById(R.id.generic_listview);
    ((BaseAdapter) refreshListView.getRefreshView().getAdapter()).notifyDataSetChanged();
  }
}
