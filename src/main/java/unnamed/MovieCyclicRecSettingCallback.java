/*
 * Receives the Boolean outcome of a movie cyclic rec setting request and shows it through
 * CameraManager, titled by the first entry of a string array read from the activity's resources.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

class MovieCyclicRecSettingCallback implements Result {
	final FragmentActivity activity;
	final MovieCyclicRecItemListener parent;

	MovieCyclicRecSettingCallback(MovieCyclicRecItemListener parent,
			FragmentActivity activity) {
		this.parent = parent;
		this.activity = activity;
	}

	@Override
	public void onResult(Object obj) {
		// The cast requires the request to report a Boolean; any other type throws
		// ClassCastException before anything is shown.
		this.showResult((Boolean) obj);
	}

	public void showResult(final Boolean result) {
		final String title = this.activity.getResources().getStringArray(
				2131492893)[0];
		CameraManager.getInstance().showSettingResult(
				result, title);
	}
}
