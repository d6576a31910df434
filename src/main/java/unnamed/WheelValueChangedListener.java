/*
 * Wheel change handler that copies the wheel's new index into the fragment's selected index. It
 * then redraws the wheel so the adapter can re-mark the pressed row.
 */
package unnamed;

import com.talsavia.apps.pno.ui.MapsMiddleBaseWheelFragment;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

public class WheelValueChangedListener implements OnWheelChangedListener {

	final MapsMiddleBaseWheelFragment fragment;
	final WheelView wheelView;

	public WheelValueChangedListener(MapsMiddleBaseWheelFragment fragment,
			WheelView wheelView) {

		this.fragment = fragment;
		this.wheelView = wheelView;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A notice for the index already selected changes nothing and skips the redraw.
		if (newValue != MapsMiddleBaseWheelFragment.getSelectedIndex(fragment)) {
			MapsMiddleBaseWheelFragment.setSelectedIndex(fragment, newValue);
			wheelView.invalidateWheel(true);
		}

	}

}
