/*
 * Checks the single SSID entry from an edit dialog. An empty name or one longer than 31 bytes
 * shows an error toast; otherwise a confirmation dialog opens, and its SsidConfirmClick sends the
 * name to the camera.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.ui.MapsMiddleBaseEditFragment.OnEditResult;
import com.talsavia.apps.pno.ui.SettingsConnectCameraFragment;

public class SsidEditResult implements OnEditResult {
  final SettingsConnectCameraFragment fragment;
  final FragmentActivity activity;

  public SsidEditResult(SettingsConnectCameraFragment fragment, FragmentActivity activity) {
    super();
    this.fragment = fragment;
    this.activity = activity;
  }

  @Override
  public void result(String result, String type) {}

  @Override
  public void result(String result) {
    // The limit counts encoded bytes in the platform default charset, not characters. For example,
    // 31 ASCII letters pass, but 11 characters of 3 bytes each make 33 bytes and are rejected.
    if (TextUtils.isEmpty(result) || result.length() <= 0 || result.getBytes().length > 31) {
      MyActivity.toastShow(Toast.makeText(activity, R.string.wifi_ssid_error, Toast.LENGTH_SHORT));
    } else {
      // confirm dialog
      fragment.gotoDialog(activity.getString(R.string.wifi_confirm_set), new SsidConfirmClick(this, result));
    }
  }

  @Override
  public void result(String from, String to, String type) {}
}
