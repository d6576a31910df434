package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;

/**
 * Camera connection listener: defers a status view refresh to the view's message queue when run.
 */
public class FragmentViewPoster implements Runnable {
	public FragmentViewPoster(CameraFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	final CameraFragment fragment;
	final View view;

	@Override
	public void run() {
		view.post(new FragmentViewPosted(this));
	}
}
