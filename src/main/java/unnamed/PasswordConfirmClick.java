/*
 * Confirm-button handler for a new camera password. It closes the dialog first, then asks the
 * camera manager singleton to apply the password, and a PasswordSetResult reports the outcome as a
 * toast.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.NavigateFragments;

class PasswordConfirmClick implements View.OnClickListener {
  final PasswordEditResult owner;
  final String password;

  PasswordConfirmClick(PasswordEditResult owner, final String password) {
    this.owner = owner;
    this.password = password;
  }

  @Override
  public void onClick(View v) {
    // close dialog
    NavigateFragments.onBackFragment(owner.fragment);
    // set password to camera
    CameraManager.getInstance().setPWD(new PasswordSetResult(this), password);
  }
}
