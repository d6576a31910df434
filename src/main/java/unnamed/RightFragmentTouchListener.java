/*
 * Consumes every touch on the right panel by always returning true, so touches are handled there
 * and not passed on to views behind it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraRightFragment;

public class RightFragmentTouchListener implements View.OnTouchListener {

    final CameraRightFragment fragment;
    
    public RightFragmentTouchListener(CameraRightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
