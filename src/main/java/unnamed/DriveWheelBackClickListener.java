/*
 * Acts as a back button for the wheel fragment: it forwards to the host activity's back action
 * when the fragment is attached, and its busy flag rejects only clicks that re-enter during that
 * call.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.DriveMiddleBaseWheelFragment;

public class DriveWheelBackClickListener implements View.OnClickListener {
	boolean busy;
	
	final DriveMiddleBaseWheelFragment fragment;

	public DriveWheelBackClickListener(DriveMiddleBaseWheelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (busy) {
			return;
		}
		busy = true;
		
		FragmentActivity act = fragment.getActivity();
        if (act != null) {
        	// 返回
        	act.onBackPressed();
        }
		busy = false;
	}
}
