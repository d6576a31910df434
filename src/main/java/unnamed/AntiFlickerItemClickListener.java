/*
 * List item listener for the anti-flicker menu. A tap on a row whose index lies inside the
 * fragment's value array first closes the menu through back navigation. It then asks the camera
 * manager to apply that row's anti-flicker value. An AntiFlickerResultCallback, which keeps the
 * row index, handles the camera's answer.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.AntiFlicker;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraMiddleAntiFlickerFragment;

public class AntiFlickerItemClickListener implements AdapterView.OnItemClickListener {
	public AntiFlickerItemClickListener(CameraFragment cameraFragment, CameraMiddleAntiFlickerFragment antiFlickerFragment, String settingName) {
		this.cameraFragment = cameraFragment;
		this.antiFlickerFragment = antiFlickerFragment;
		this.settingName = settingName;
	}

	final CameraFragment cameraFragment;
	final CameraMiddleAntiFlickerFragment antiFlickerFragment;
	final String settingName;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int[] values = antiFlickerFragment.getValues();
		// An out-of-range position, or a fragment with no activity attached, makes the tap a no-op
		// and sends no request.
		if (position >= 0 && position < values.length) {
			FragmentActivity activity = cameraFragment.getActivity();
			if (activity != null) {
				activity.onBackPressed();
				CameraManager.getInstance().setAntiFlicker(new AntiFlickerResultCallback(this, position), AntiFlicker.valueOf(Integer.valueOf(values[position])));
			}
		}
	}
}
