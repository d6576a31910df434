package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;

/**
 * Player callback of the camera screen, run once the first frames show and the mask is hidden: the
 * status views and counters are refreshed for the running stream.
 */
public class StartMovieTask implements Runnable {

	final CameraFragment fragment;

	public StartMovieTask(CameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		View view = fragment.getView();
		// The callback can arrive after the view is destroyed; then nothing is updated.
		if (view != null) {
			CameraFragment.updateStatusViewsOf(fragment, view);
		}
	}
}
