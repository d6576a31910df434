/*
 * Carries the tapped position from IsoItemClickListener to the camera's reply, so the wheel
 * selection is set to it only after a successful change.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

/**
 * Receives the ISO reply; the selection moves only on success.
 */
class IsoSetResultCallback implements Result {
	final IsoItemClickListener parent;
	final int position;

	IsoSetResultCallback(IsoItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onResult(Object result) {
		applyIsoResult((Boolean) result);
	}

	public void applyIsoResult(Boolean result) {
		if (result) {
			parent.isoFragment.setInitSelection(position);
			parent.isoFragment.updateSelection(parent.isoFragment.getView());
		}
		// Shown for success and failure alike, labelled with the listener's settingName.
		CameraManager.getInstance().showSettingResult(result, parent.settingName);
	}
}
