/*
 * List item listener for the photo size menu. A valid tap closes the menu and sends that row's
 * size value to the camera manager. It reads the fragment's values field directly. It passes no
 * row index to PhotoSizeResultCallback, so the reply does not change the menu's selection.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.PhotoSize;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraMiddlePhotoSizeFragment;

public class PhotoSizeItemClickListener implements AdapterView.OnItemClickListener {
	public PhotoSizeItemClickListener(CameraFragment cameraFragment, CameraMiddlePhotoSizeFragment photoSizeFragment, String settingName) {
		this.cameraFragment = cameraFragment;
		this.photoSizeFragment = photoSizeFragment;
		this.settingName = settingName;
	}

	final CameraFragment cameraFragment;
	final CameraMiddlePhotoSizeFragment photoSizeFragment;
	final String settingName;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// An out-of-range row, or a fragment with no activity attached, sends nothing.
		if (position >= 0 && position < photoSizeFragment.values.length) {
			FragmentActivity activity = cameraFragment.getActivity();
			if (activity != null) {
				activity.onBackPressed();
				CameraManager.getInstance().setPhotoSize(new PhotoSizeResultCallback(this), PhotoSize.valueOf(Integer.valueOf(photoSizeFragment.values[position])));
			}
		}
	}
}
