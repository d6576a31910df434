package unnamed;

import com.talsavia.apps.pno.ui.CameraFragment;

/**
 * Refreshes the toggle background of the poster's fragment and view.
 */
class FragmentViewPosted implements Runnable {
	FragmentViewPosted(FragmentViewPoster poster) {
		this.poster = poster;
	}

	final FragmentViewPoster poster;

	@Override
	public void run() {
		CameraFragment.updateToggleBackgroundOf(poster.fragment, poster.view);
	}
}
