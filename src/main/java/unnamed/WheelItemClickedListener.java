/*
 * Wheel click handler that scrolls to the tapped item with animation. It uses the wheelView held
 * from construction, not the wheel argument.
 */
package unnamed;

import com.talsavia.apps.pno.ui.MapsMiddleBaseWheelFragment;

import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;

public class WheelItemClickedListener implements OnWheelClickedListener {

	final MapsMiddleBaseWheelFragment fragment;
	final WheelView wheelView;
	
	public WheelItemClickedListener(MapsMiddleBaseWheelFragment fragment,
			WheelView wheelView) {

		this.fragment = fragment;
		this.wheelView = wheelView;
	}

	@Override
	public void onItemClicked(WheelView wheel, int itemIndex) {
		wheelView.setCurrentItem(itemIndex, true);
	}

}
