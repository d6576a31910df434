/*
 * Keeps the fragment's current index in step with the wheel and redraws the wheel when it moves.
 */
package unnamed;

import com.talsavia.apps.pno.ui.CameraMiddleBaseWheelFragment;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

public class WheelValueChangeListener implements OnWheelChangedListener {
    final CameraMiddleBaseWheelFragment fragment;
    final WheelView wheel;

    public WheelValueChangeListener(CameraMiddleBaseWheelFragment cameraMiddleBaseWheelFragment, WheelView wheelView) {
        this.fragment = cameraMiddleBaseWheelFragment;
        this.wheel = wheelView;
    }

    public void onChanged(WheelView wheelview, int oldvalue, int newvalue) {
        // Skipping an equal value avoids a redraw when the index is already current.
        if (newvalue != CameraMiddleBaseWheelFragment.currentIndexOf(this.fragment)) {
            CameraMiddleBaseWheelFragment.setCurrentIndexOf(this.fragment, newvalue);
            // The redraw is needed because WheelItemAdapter sets each row's pressed state from the
            // current index.
            this.wheel.invalidateWheel(true);
        }
    }
}
