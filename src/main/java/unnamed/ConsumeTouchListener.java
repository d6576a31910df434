/*
 * Consumes every touch on its view by returning true, so touches there do not fall through to
 * views underneath the left panel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraLeftFragment;

public class ConsumeTouchListener implements View.OnTouchListener {
    final CameraLeftFragment leftFragment;

    public ConsumeTouchListener(CameraLeftFragment leftFragment) {
        this.leftFragment = leftFragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
