/*
 * Posts a FocusOrModeRunnable onto the fragment's view so it runs on the UI thread, and skips this
 * when getView returns null.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class PhotoMovieModeRunnable implements Runnable {
	final SelfTimerFragment fragment;

	public PhotoMovieModeRunnable(SelfTimerFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		View view = this.fragment.getView();
		if (view == null)
			return;
		view.post(new FocusOrModeRunnable(this, view));
	}
}
