package unnamed;

import com.talsavia.apps.pno.ui.CameraFragment;

/**
 * Refreshes the camera status views (disconnected banner, panels, photo count) of the poster's
 * fragment and view.
 */
class FragmentViewPosted implements Runnable {
	FragmentViewPosted(FragmentViewPoster poster) {
		this.poster = poster;
	}

	final FragmentViewPoster poster;

	@Override
	public void run() {
		CameraFragment.updateStatusViewsOf(poster.fragment, poster.view);
	}
}
