/*
 * Opens the rotation speed screen on the CameraFragment when clicked.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraLeftFragment;

public class SelfRotationSpeedClickListener implements View.OnClickListener {
    final CameraLeftFragment leftFragment;
    final CameraFragment cameraFragment;

    public SelfRotationSpeedClickListener(CameraLeftFragment leftFragment, CameraFragment cameraFragment) {
        this.leftFragment = leftFragment;
        this.cameraFragment = cameraFragment;
    }

    public void onClick(View v) {
        // The clicked view is ignored; navigation goes through the CameraFragment given at
        // construction.
        this.cameraFragment.gotoSelfRotationSpeed();
    }
}
