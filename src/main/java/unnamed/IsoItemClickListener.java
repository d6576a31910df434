/*
 * Handles a tap on the ISO wheel: the position is checked against the picker's values, the picker
 * is closed with a back press, and the chosen value goes to the camera, where IsoSetResultCallback
 * updates the wheel and reports the outcome under settingName.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Iso;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraMiddleIsoFragment;

/**
 * Applies the ISO picked from the wheel after closing the picker.
 */
public class IsoItemClickListener implements AdapterView.OnItemClickListener {
	public IsoItemClickListener(CameraFragment cameraFragment, CameraMiddleIsoFragment isoFragment, String settingName) {
		this.cameraFragment = cameraFragment;
		this.isoFragment = isoFragment;
		this.settingName = settingName;
	}

	final CameraFragment cameraFragment;
	final CameraMiddleIsoFragment isoFragment;
	final String settingName;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int[] values = isoFragment.getValues();
		// A position outside values, e.g. 5 with four values, does nothing.
		if (position >= 0 && position < values.length) {
			FragmentActivity activity = cameraFragment.getActivity();
			// A detached fragment has no activity; then the picker stays open and nothing is sent.
			if (activity != null) {
				activity.onBackPressed();
				CameraManager.getInstance().setIso(new IsoSetResultCallback(this, position), Iso.valueOf(Integer.valueOf(values[position])));
			}
		}
	}
}
