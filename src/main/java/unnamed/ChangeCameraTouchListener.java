/*
 * Touch listener that consumes every touch by returning true, so the view's own touch handling
 * never receives the events; the fragment is only stored.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.MiddleChangeCameraSSIDPSWFragment;

public class ChangeCameraTouchListener implements View.OnTouchListener {
    final MiddleChangeCameraSSIDPSWFragment fragment;

    public ChangeCameraTouchListener(MiddleChangeCameraSSIDPSWFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
