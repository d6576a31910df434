package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;

/**
 * The restart left pending by RetryMovieTask; it runs only while the start is still pending.
 */
class PendingMovieStartRunnable implements Runnable {
	final RetryMovieTask owner;
	final View view;

	PendingMovieStartRunnable(RetryMovieTask owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void run() {
		// Checked again when the delay ends, so clearing the flag before then cancels this
		// restart.
		if (CameraFragment.isStartPending(owner.fragment)) {
			CameraFragment.setStartPending(owner.fragment, false);
			owner.fragment.enterMovieLive(view);
		}
	}
}
