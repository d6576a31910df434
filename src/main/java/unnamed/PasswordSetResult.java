/*
 * Callback for the camera password change. It turns the Boolean outcome into a toast made of the
 * password label followed by the success or failure text, using the activity reached through the
 * confirm-click and edit-result chain.
 */
package unnamed;

import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;

class PasswordSetResult implements CameraManager.Result {
  final PasswordConfirmClick owner;

  PasswordSetResult(PasswordConfirmClick owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(Object result) {
    // A null result casts without error but throws when it is unboxed in showResult.
    showResult((Boolean)result);
  }

  public void showResult(Boolean result) {
    String strStatus = result ? owner.owner.activity.getString(R.string.status_success) : owner.owner.activity.getString(R.string.status_failure);
    MyActivity.toastShow(Toast.makeText(owner.owner.activity, owner.owner.activity.getString(R.string.wifi_pwd)
        + " " + strStatus, Toast.LENGTH_SHORT));
  }
}
