/*
 * Wheel change listener that stores the new index as the fragment's selection and redraws the
 * wheel. The redraw lets DriveMiddleWheelAdapter mark the new pressed row.
 */
package unnamed;

import com.talsavia.apps.pno.ui.DriveMiddleBaseWheelFragment;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

public class WheelValueChangeListener2 implements OnWheelChangedListener {
  final DriveMiddleBaseWheelFragment fragment;
  final WheelView wheelView;

  public WheelValueChangeListener2(DriveMiddleBaseWheelFragment fragment, WheelView wheelView) {
    this.fragment = fragment;
    this.wheelView = wheelView;
  }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // An index equal to the stored selection is skipped, which avoids an extra redraw.
        if (newValue != DriveMiddleBaseWheelFragment.getSelection(fragment)) {
	    DriveMiddleBaseWheelFragment.setSelection(fragment, newValue);
            // Passing true to invalidateWheel clears the cached item views, so getItem runs again
            // and reads the new selection.
            wheelView.invalidateWheel(true);
        }
    }
}
