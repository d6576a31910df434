/*
 * Handles the camera's Boolean answer to an anti-flicker change. On success it makes the stored
 * row the menu's selection and redraws the menu view. In every case it reports the result under
 * the listener's setting name.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

class AntiFlickerResultCallback implements Result {
	final AntiFlickerItemClickListener parent;
	final int position;

	AntiFlickerResultCallback(AntiFlickerItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onResult(Object result) {
		applyAntiFlickerResult((Boolean) result);
	}

	public void applyAntiFlickerResult(Boolean result) {
		if (result) {
			parent.antiFlickerFragment.setInitSelection(position);
			parent.antiFlickerFragment.updateSelection(parent.antiFlickerFragment.getView());
		}
		CameraManager.getInstance().showSettingResult(result, parent.settingName);
	}
}
