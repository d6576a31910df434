/*
 * Scrolls the wheel to a tapped row with animation.
 */
package unnamed;

import com.talsavia.apps.pno.ui.CameraMiddleBaseWheelFragment;

import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;

public class WheelItemClickListener implements OnWheelClickedListener {
    final CameraMiddleBaseWheelFragment fragment;
    final WheelView wheel;

    public WheelItemClickListener(CameraMiddleBaseWheelFragment cameraMiddleBaseWheelFragment, WheelView wheelView) {
        this.fragment = cameraMiddleBaseWheelFragment;
        this.wheel = wheelView;
    }

    public void onItemClicked(WheelView wheelview, int pos) {
        // This acts on the wheel given at construction, not the wheelview argument, and does not
        // touch the fragment's current index itself.
        this.wheel.setCurrentItem(pos, true);
    }
}
