/*
 * Shows the Boolean outcome of a movie mode setting request through
 * CameraManager.showSettingResult, titled by the first title of the listener's fragment.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

class MovieModeSettingCallback implements Result {
	final MovieModeItemListener parent;

	MovieModeSettingCallback(MovieModeItemListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(Object obj) {
		this.showResult((Boolean) obj);
	}

	public void showResult(final Boolean result) {
		CameraManager.getInstance().showSettingResult(
				result, this.parent.fragment.titles[0]);
	}
}
