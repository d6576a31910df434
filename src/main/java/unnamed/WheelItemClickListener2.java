/*
 * Wheel click listener that moves the wheel to the tapped item. The true argument to
 * setCurrentItem asks for an animated scroll rather than a jump.
 */
package unnamed;

import com.talsavia.apps.pno.ui.DriveMiddleBaseWheelFragment;

import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;

public class WheelItemClickListener2 implements OnWheelClickedListener {
  final DriveMiddleBaseWheelFragment fragment;
  final WheelView wheelView;

  public WheelItemClickListener2(DriveMiddleBaseWheelFragment fragment, WheelView wheelView) {
    this.fragment = fragment;
    this.wheelView = wheelView;
  }

    @Override
    public void onItemClicked(WheelView wheel, int itemIndex) {
        // The wheel stored at construction is moved, not the wheel passed to the callback.
        wheelView.setCurrentItem(itemIndex, true);
    }
}
