/*
 * Handles the camera's Boolean reply to a sharpness change. On success it makes the stored row the
 * menu's selection and redraws the menu view. In every case it reports the result under the
 * listener's setting name.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

class SharpnessResultCallback implements Result {
	final SharpnessItemClickListener parent;
	final int position;

	SharpnessResultCallback(SharpnessItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onResult(Object result) {
		applySharpnessResult((Boolean) result);
	}

	public void applySharpnessResult(Boolean result) {
		if (result) {
			parent.sharpnessFragment.setInitSelection(position);
			parent.sharpnessFragment.updateSelection(parent.sharpnessFragment.getView());
		}
		CameraManager.getInstance().showSettingResult(result, parent.settingName);
	}
}
