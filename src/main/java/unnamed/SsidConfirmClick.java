/*
 * Confirm-button handler for a new camera SSID. It closes the dialog first, then asks the camera
 * manager singleton to set the SSID, and SsidSetResult reports the outcome.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.NavigateFragments;

class SsidConfirmClick implements View.OnClickListener {
  final SsidEditResult owner;
  final String ssid;

  SsidConfirmClick(SsidEditResult owner, final String ssid) {
    this.owner = owner;
    this.ssid = ssid;
  }

  @Override
  public void onClick(View v) {
    // close dialog
    NavigateFragments.onBackFragment(owner.fragment);
    // set SSID to camera
    CameraManager.getInstance().setSSID(new SsidSetResult(this), ssid);
  }
}
