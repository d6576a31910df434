/*
 * Handles the camera's reply to a photo size change. It clears the fragment's number-updating flag
 * and refreshes the photo count shown on the right panel. It then reports the Boolean result under
 * the setting name.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

class PhotoSizeResultCallback implements Result {
	final PhotoSizeItemClickListener parent;

	PhotoSizeResultCallback(PhotoSizeItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(Object result) {
		applyPhotoSizeResult((Boolean) result);
	}

	public void applyPhotoSizeResult(Boolean result) {
		parent.cameraFragment.numUpdating = false;
		parent.cameraFragment.updatePhotoNum(parent.cameraFragment.getCameraRightFragment());
		CameraManager.getInstance().showSettingResult(result, parent.settingName);
	}
}
