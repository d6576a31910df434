/*
 * Listener that runs after RecordingTimeBackgroundTask finishes. It refreshes the fragment's
 * photo/movie mode display and its toggles on the view saved by ShowVideoResultListener.
 */
package unnamed;

import android.os.Bundle;

import oc.module.ResultListener;

class ShowVideoUpdateListener implements ResultListener {

	final ShowVideoResultListener outerListener;

	ShowVideoUpdateListener(ShowVideoResultListener outerListener) {
		this.outerListener = outerListener;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		if (!outerListener.fragment.movieReady) {
			outerListener.fragment.updatePhotoMovieMode(outerListener.view);
			outerListener.fragment.updateToggles(outerListener.view);
		} else {
			outerListener.fragment.updatePhotoMovieMode(outerListener.view);
			outerListener.fragment.updateToggles(outerListener.view);
		}
	}
}
