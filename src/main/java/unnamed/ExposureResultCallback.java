/*
 * Handles the camera's Boolean reply to an exposure change. On success it makes the stored row the
 * menu's selection and redraws the menu view. In every case it reports the result under the
 * listener's setting name.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

class ExposureResultCallback implements Result {
	final ExposureItemClickListener parent;
	final int position;

	ExposureResultCallback(ExposureItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onResult(Object result) {
		applyExposureResult((Boolean) result);
	}

	public void applyExposureResult(Boolean result) {
		if (result) {
			parent.exposureFragment.setInitSelection(position);
			parent.exposureFragment.updateSelection(parent.exposureFragment.getView());
		}
		CameraManager.getInstance().showSettingResult(result, parent.settingName);
	}
}
