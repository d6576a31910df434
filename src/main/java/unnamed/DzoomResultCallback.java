/*
 * Handles the camera's Boolean reply to a zoom menu choice. On success it makes the stored row the
 * menu's current selection and redraws it. The result is shown under the setting name either way.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

class DzoomResultCallback implements Result {
	final DzoomItemClickListener parent;
	final int position;

	DzoomResultCallback(DzoomItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onResult(Object result) {
		applyDzoomResult((Boolean) result);
	}

	public void applyDzoomResult(Boolean result) {
		if (result) {
			parent.dzoomFragment.setInitSelection(position);
			parent.dzoomFragment.updateSelection(parent.dzoomFragment.getView());
		}
		CameraManager.getInstance().showSettingResult(result, parent.settingName);
	}
}
