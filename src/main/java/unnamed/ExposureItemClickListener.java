/*
 * List item listener for the exposure menu. A tap on a row whose index lies inside the fragment's
 * value array first closes the menu through back navigation. It then asks the camera manager to
 * apply that row's exposure value. An ExposureResultCallback, which keeps the row index, handles
 * the reply.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Exposure;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraMiddleExposureFragment;

public class ExposureItemClickListener implements AdapterView.OnItemClickListener {
	public ExposureItemClickListener(CameraFragment cameraFragment, CameraMiddleExposureFragment exposureFragment, String settingName) {
		this.cameraFragment = cameraFragment;
		this.exposureFragment = exposureFragment;
		this.settingName = settingName;
	}

	final CameraFragment cameraFragment;
	final CameraMiddleExposureFragment exposureFragment;
	final String settingName;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int[] values = exposureFragment.getValues();
		// An out-of-range position, or a fragment with no activity attached, sends nothing.
		if (position >= 0 && position < values.length) {
			FragmentActivity activity = cameraFragment.getActivity();
			if (activity != null) {
				activity.onBackPressed();
				CameraManager.getInstance().setExposure(new ExposureResultCallback(this, position), Exposure.valueOf(Integer.valueOf(values[position])));
			}
		}
	}
}
