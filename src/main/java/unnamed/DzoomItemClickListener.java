/*
 * List item listener for the digital zoom menu. A tap on a valid row closes the menu with back
 * navigation and sends that row's zoom value to the camera manager. A DzoomResultCallback keeps
 * the row index so it can update the menu's selection.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Dzoom;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraMiddleDzoomFragment;

public class DzoomItemClickListener implements AdapterView.OnItemClickListener {
	public DzoomItemClickListener(CameraFragment cameraFragment, CameraMiddleDzoomFragment dzoomFragment, String settingName) {
		this.cameraFragment = cameraFragment;
		this.dzoomFragment = dzoomFragment;
		this.settingName = settingName;
	}

	final CameraFragment cameraFragment;
	final CameraMiddleDzoomFragment dzoomFragment;
	final String settingName;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int[] values = dzoomFragment.getValues();
		// An out-of-range index, or a fragment with no activity attached, makes the tap a no-op.
		if (position >= 0 && position < values.length) {
			FragmentActivity activity = cameraFragment.getActivity();
			if (activity != null) {
				activity.onBackPressed();
				CameraManager.getInstance().setDzoom(new DzoomResultCallback(this, position), Dzoom.valueOf(Integer.valueOf(values[position])));
			}
		}
	}
}
