/*
 * Consumes every touch on its view by returning true, so touches there do not fall through to
 * views underneath the wheel panel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraMiddleBaseWheelFragment;

public class WheelConsumeTouchListener implements View.OnTouchListener {
    final CameraMiddleBaseWheelFragment fragment;

    public WheelConsumeTouchListener(CameraMiddleBaseWheelFragment cameraMiddleBaseWheelFragment) {
        this.fragment = cameraMiddleBaseWheelFragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
