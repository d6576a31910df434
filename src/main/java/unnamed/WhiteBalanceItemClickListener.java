/*
 * List item listener for the white balance menu. A tap on a row whose index lies inside the
 * fragment's value array first closes the menu through back navigation. It then asks the camera
 * manager to apply that row's white balance value. A WhiteBalanceResultCallback, which keeps the
 * row index, handles the reply.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.WhiteBalance;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraMiddleWhiteBalanceFragment;

public class WhiteBalanceItemClickListener implements AdapterView.OnItemClickListener {
	public WhiteBalanceItemClickListener(CameraFragment cameraFragment, CameraMiddleWhiteBalanceFragment whiteBalanceFragment, String settingName) {
		this.cameraFragment = cameraFragment;
		this.whiteBalanceFragment = whiteBalanceFragment;
		this.settingName = settingName;
	}

	final CameraFragment cameraFragment;
	final CameraMiddleWhiteBalanceFragment whiteBalanceFragment;
	final String settingName;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int[] values = whiteBalanceFragment.getValues();
		// An out-of-range position, or a fragment with no activity attached, makes the tap a
		// no-op.
		if (position >= 0 && position < values.length) {
			FragmentActivity activity = cameraFragment.getActivity();
			if (activity != null) {
				activity.onBackPressed();
				CameraManager.getInstance().setWB(new WhiteBalanceResultCallback(this, position), WhiteBalance.valueOf(Integer.valueOf(values[position])));
			}
		}
	}
}
