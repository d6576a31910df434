package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;

/**
 * Player callback of the camera screen for a stream that ended or failed. It leaves one restart
 * pending and enters the live view again a little later; onPause clears the pending flag, which
 * cancels that restart.
 */
public class RetryMovieTask implements Runnable {

	/**
	 * Delay before the live view is entered again, in milliseconds.
	 */
	static final long RETRY_DELAY = 3000;

	final CameraFragment fragment;

	public RetryMovieTask(CameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Null once the fragment's view is gone; then no restart is scheduled.
		View view = fragment.getView();
		// End and error events may both arrive; only the first one leaves a restart pending.
		if (view != null && !CameraFragment.isStartPending(fragment)) {
			CameraFragment.setStartPending(fragment, true);
			// The live view is later entered on this captured view.
			view.postDelayed(new PendingMovieStartRunnable(this, view), RETRY_DELAY);
		}
	}
}
