/*
 * Runnable that posts PostUpdateInnerTask to its view, so the camera connection update runs later
 * on the view's UI thread.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class PostUpdateTask implements Runnable {

	final SelfTimerFragment fragment;
	final View view;

	public PostUpdateTask(SelfTimerFragment fragment, final View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void run() {
		view.post(new PostUpdateInnerTask(this));
	}
}
