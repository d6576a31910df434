/*
 * List item listener for the sharpness menu. A tap on a row whose index lies inside the fragment's
 * value array first closes the menu through back navigation. It then asks the camera manager to
 * apply that row's sharpness value. A SharpnessResultCallback, which keeps the row index, handles
 * the reply.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Sharpness;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraMiddleSharpnessFragment;

public class SharpnessItemClickListener implements AdapterView.OnItemClickListener {
	public SharpnessItemClickListener(CameraFragment cameraFragment, CameraMiddleSharpnessFragment sharpnessFragment, String settingName) {
		this.cameraFragment = cameraFragment;
		this.sharpnessFragment = sharpnessFragment;
		this.settingName = settingName;
	}

	final CameraFragment cameraFragment;
	final CameraMiddleSharpnessFragment sharpnessFragment;
	final String settingName;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int[] values = sharpnessFragment.getValues();
		// An out-of-range position, or a fragment with no activity attached, sends nothing.
		if (position >= 0 && position < values.length) {
			FragmentActivity activity = cameraFragment.getActivity();
			if (activity != null) {
				activity.onBackPressed();
				CameraManager.getInstance().setSharpness(new SharpnessResultCallback(this, position), Sharpness.valueOf(Integer.valueOf(values[position])));
			}
		}
	}
}
