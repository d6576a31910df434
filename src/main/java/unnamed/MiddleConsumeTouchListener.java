/*
 * Consumes every touch on its view by returning true, so touches there do not fall through to
 * views underneath the middle panel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraMiddleBaseFragment;

public class MiddleConsumeTouchListener implements View.OnTouchListener {
    final CameraMiddleBaseFragment fragment;

    public MiddleConsumeTouchListener(CameraMiddleBaseFragment cameraMiddleBaseFragment) {
        this.fragment = cameraMiddleBaseFragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
