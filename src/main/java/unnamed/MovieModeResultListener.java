/*
 * Result listener that, when its job reports back, puts the self-timer fragment into movie mode.
 * It then refreshes the photo/movie mode display and the toggles on the saved view.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager.SystemMode;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

import oc.module.ResultListener;

public class MovieModeResultListener implements ResultListener {

	final SelfTimerFragment fragment;
	final View view;

	public MovieModeResultListener(SelfTimerFragment fragment, final View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		fragment.startMovie(SystemMode.WIFI_APP_MODE_MOVIE);
		fragment.updatePhotoMovieMode(view);
		fragment.updateToggles(view);
	}
}
