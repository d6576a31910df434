/*
 * Callback for the camera SSID change. It turns the Boolean outcome into a toast made of the Wi-Fi
 * name label followed by the success or failure text, using the activity reached through the owner
 * chain.
 */
package unnamed;

import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;

class SsidSetResult implements CameraManager.Result {
  final SsidConfirmClick owner;

  SsidSetResult(SsidConfirmClick owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(Object result) {
    // A null result casts without error but throws when it is unboxed in showResult.
    showResult((Boolean)result);
  }

  public void showResult(Boolean result) {
    String strStatus = result ? owner.owner.activity.getString(R.string.status_success) : owner.owner.activity.getString(R.string.status_failure);
    MyActivity.toastShow(Toast.makeText(owner.owner.activity, owner.owner.activity.getString(R.string.wifi_name)
        + " " + strStatus, Toast.LENGTH_SHORT));
  }
}
