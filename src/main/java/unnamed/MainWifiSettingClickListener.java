/*
 * Click handler that opens the Wi-Fi settings through NavigateFragments, using the activity the
 * fragment holds at click time.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MainFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class MainWifiSettingClickListener implements View.OnClickListener {
  final MainFragment fragment;

  public MainWifiSettingClickListener(MainFragment fragment) {
    this.fragment = fragment;
  }

    @Override
    public void onClick(View view) {
        NavigateFragments.openWifiSetting(fragment.getActivity());
    }
}
