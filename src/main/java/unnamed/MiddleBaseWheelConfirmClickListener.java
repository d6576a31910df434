/*
 * Confirm button handler for the wheel picker. It reports the selected index to the fragment's
 * itemClickListener as both position and id. Then it asks a CameraFragment parent to refresh its
 * left content.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.MapsMiddleBaseWheelFragment;

public class MiddleBaseWheelConfirmClickListener implements View.OnClickListener {

	final MapsMiddleBaseWheelFragment fragment;
	
	boolean busy = false;

	public MiddleBaseWheelConfirmClickListener(
			MapsMiddleBaseWheelFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!busy) {
			busy = true;
			
			if (fragment.itemClickListener != null) {

				// The AdapterView argument is null, so the receiver must work from position and id
				// only.
				fragment.itemClickListener.onItemClick(null,
						v,
						MapsMiddleBaseWheelFragment.getSelectedIndex(fragment),
						MapsMiddleBaseWheelFragment.getSelectedIndex(fragment));
			}

			Fragment parent = fragment.getParentFragment();
			if (parent instanceof CameraFragment) {
				((CameraFragment)parent).updateLeftContent();
			}

			busy = false;
		}
	}

}
