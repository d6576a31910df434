/*
 * Hides the fragment's progress view by setting it to GONE, and skips this when no progress view
 * is set.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class HideProgressTask implements Runnable {

	final SelfTimerFragment fragment;

	public HideProgressTask(SelfTimerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (null != fragment.progressingView)
			fragment.progressingView.setVisibility(View.GONE);
	}
}
