/*
 * Broadcast receiver that refreshes the main fragment's Wi-Fi status on every broadcast it
 * receives, passing the fragment's current view.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talsavia.apps.pno.ui.MainFragment;

public class MainNetworkChangeReceiver extends BroadcastReceiver {
  final MainFragment fragment;

  public MainNetworkChangeReceiver(MainFragment fragment) {
    this.fragment = fragment;
  }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The view is read when the broadcast arrives, so it is whatever view the fragment holds
        // at that moment.
        MainFragment.refreshWifiStatus(fragment, fragment.getView());
    }
}
