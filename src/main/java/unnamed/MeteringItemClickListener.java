/*
 * Turns a tap on the metering list into a camera command: the position indexes the picker's int
 * values, the value becomes a Metering through Metering.valueOf, and MeteringSetResultCallback
 * gets the reply along with the position and this listener.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Metering;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraMiddleMeteringFragment;

/**
 * Applies the metering mode picked from the list: closes the picker first, then sends the value
 * to the camera.
 */
public class MeteringItemClickListener implements AdapterView.OnItemClickListener {
	public MeteringItemClickListener(CameraFragment cameraFragment, CameraMiddleMeteringFragment meteringFragment, String settingName) {
		this.cameraFragment = cameraFragment;
		this.meteringFragment = meteringFragment;
		this.settingName = settingName;
	}

	final CameraFragment cameraFragment;
	final CameraMiddleMeteringFragment meteringFragment;
	final String settingName;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int[] values = meteringFragment.getValues();
		// Positions outside the value array, e.g. 3 when only three values exist, are ignored.
		if (position >= 0 && position < values.length) {
			FragmentActivity activity = cameraFragment.getActivity();
			// Without an activity the fragment is detached, so nothing is closed or sent.
			if (activity != null) {
				activity.onBackPressed();
				CameraManager.getInstance().setMetering(new MeteringSetResultCallback(this, position), Metering.valueOf(Integer.valueOf(values[position])));
			}
		}
	}
}
