/*
 * Back button handler for the fly-mode info screen: calls the activity's back press when the
 * screen still has an activity.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.MapsMiddleFlyModeInfo;

public class MiddleFlyModeInfoBackClickListener implements View.OnClickListener {

	final MapsMiddleFlyModeInfo info;
	boolean busy = false;
	
	public MiddleFlyModeInfoBackClickListener(MapsMiddleFlyModeInfo info) {
		this.info = info;
	}
	
	@Override
	public void onClick(View view) {
		// busy is true only during this call, which blocks a click nested inside onBackPressed.
		if (!busy) {
			busy = true;
			FragmentActivity activity = info.getActivity();
			if (activity != null) {
				activity.onBackPressed();
			}
			busy = false;
		}
	}
	
}
