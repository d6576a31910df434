/*
 * Checks the two password entries from an edit dialog before anything reaches the camera. A
 * mismatch, or a length outside 8 to 25 characters, shows an error toast. A valid password opens a
 * confirmation dialog, and its PasswordConfirmClick sends the password on.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.talsavia.apps.hc.util.UtilsString;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.ui.MapsMiddleBaseEditFragment.OnEditResult;
import com.talsavia.apps.pno.ui.SettingsConnectCameraFragment;

public class PasswordEditResult implements OnEditResult {
  final SettingsConnectCameraFragment fragment;
  final FragmentActivity activity;

  public PasswordEditResult(SettingsConnectCameraFragment fragment, FragmentActivity activity) {
    super();
    this.fragment = fragment;
    this.activity = activity;
  }

  /**
   * The single-argument and three-argument callbacks do nothing; only the two-field form acts.
   */
  @Override
  public void result(String result) {}

  @Override
  public void result(String result, String type) {
    // The second argument is used as the repeated entry and compared with the first.
    final String password1 = result;
    final String password2 = type;

    if (!UtilsString.equals(password1, password2)) {
      MyActivity.toastShow(Toast.makeText(activity, R.string.wifi_password_not_same, Toast.LENGTH_SHORT));
    } else if (TextUtils.isEmpty(password1) || password1.length() < 8 || password1.length() > 25) {
      MyActivity.toastShow(Toast.makeText(activity, R.string.wifi_password_error, Toast.LENGTH_SHORT));
    } else {
      // confirm dialog
      fragment.gotoDialog(activity.getString(R.string.wifi_confirm_set), new PasswordConfirmClick(this, password1));
    }
  }

  @Override
  public void result(String from, String to, String type) {}
}
