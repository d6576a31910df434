/*
 * Back button handler for the wheel picker: calls the activity's back press when the fragment
 * still has an activity.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.MapsMiddleBaseWheelFragment;

public class MiddleBaseWheelBackClickListener implements View.OnClickListener {

	final MapsMiddleBaseWheelFragment fragment;
	boolean busy = false;
	
	public MiddleBaseWheelBackClickListener(MapsMiddleBaseWheelFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		// busy is true only while this call runs, so a click that arrives from inside
		// onBackPressed is ignored.
		if (!busy) {
			busy = true;
			FragmentActivity activity = fragment.getActivity();
			if (activity != null) {
				activity.onBackPressed();
			}
			busy = false;
		}
	}
	
}
