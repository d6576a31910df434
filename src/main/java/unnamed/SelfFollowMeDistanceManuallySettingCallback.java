/*
 * Receives the Boolean outcome of a manual follow me distance request; handleResult ignores it, so
 * nothing is reported on success or failure.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager.Result;

class SelfFollowMeDistanceManuallySettingCallback implements Result {
	final SelfFollowMeDistanceManuallyItemListener parent;

	SelfFollowMeDistanceManuallySettingCallback(
			SelfFollowMeDistanceManuallyItemListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(Object obj) {
		this.handleResult((Boolean) obj);
	}

	public void handleResult(final Boolean result) {
		// The result is not shown for this setting
	}
}
