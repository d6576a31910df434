/*
 * Handles the camera's Boolean reply to a white balance change. On success it makes the stored row
 * the menu's selection and redraws the menu view. In every case it reports the result under the
 * listener's setting name.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

class WhiteBalanceResultCallback implements Result {
	final WhiteBalanceItemClickListener parent;
	final int position;

	WhiteBalanceResultCallback(WhiteBalanceItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onResult(Object result) {
		applyWhiteBalanceResult((Boolean) result);
	}

	public void applyWhiteBalanceResult(Boolean result) {
		if (result) {
			parent.whiteBalanceFragment.setInitSelection(position);
			parent.whiteBalanceFragment.updateSelection(parent.whiteBalanceFragment.getView());
		}
		CameraManager.getInstance().showSettingResult(result, parent.settingName);
	}
}
