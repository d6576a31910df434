/*
 * Applies the camera's reply to a record size choice. On success the chosen row becomes the menu's
 * selection. In every case it clears the fragment's number-updating flag, refreshes the photo
 * count on the right panel, and reports the result. Last, it restarts the movie that the listener
 * stopped before sending the request.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

class MovieRecordSizeResultCallback implements Result {
	final MovieRecordSizeItemClickListener parent;
	final int position;

	MovieRecordSizeResultCallback(MovieRecordSizeItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onResult(Object result) {
		applyMovieRecordSizeResult((Boolean) result);
	}

	public void applyMovieRecordSizeResult(Boolean result) {
		if (result) {
			parent.movieRecordSizeFragment.setInitSelection(position);
			parent.movieRecordSizeFragment.updateSelection(parent.movieRecordSizeFragment.getView());
		}
		parent.cameraFragment.numUpdating = false;
		parent.cameraFragment.updatePhotoNum(parent.cameraFragment.getCameraRightFragment());
		CameraManager.getInstance().showSettingResult(result, parent.settingName);
		parent.cameraFragment.videoHelper.startMovie();
	}
}
