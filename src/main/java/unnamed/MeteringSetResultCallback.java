package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

/**
 * Receives the camera's reply for a metering change; only a true reply moves the list selection.
 */
class MeteringSetResultCallback implements Result {
	final MeteringItemClickListener parent;
	final int position;

	MeteringSetResultCallback(MeteringItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onResult(Object result) {
		// The cast throws on any result other than a Boolean.
		applyMeteringResult((Boolean) result);
	}

	public void applyMeteringResult(Boolean result) {
		if (result) {
			parent.meteringFragment.setInitSelection(position);
			parent.meteringFragment.updateSelection(parent.meteringFragment.getView());
		}
		// The result is shown for success and failure alike, under the setting's name.
		CameraManager.getInstance().showSettingResult(result, parent.settingName);
	}
}
