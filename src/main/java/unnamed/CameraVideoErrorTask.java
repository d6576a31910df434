/*
 * Recovers from a camera video error: it logs in debug mode and, if the fragment still has a view,
 * posts EnterMovieLiveTask on that view.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class CameraVideoErrorTask implements Runnable {

	final SelfTimerFragment fragment;

	public CameraVideoErrorTask(SelfTimerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (UtilsDebug.debug)
			Log.d(SelfTimerFragment.tag, "camera video error ");
		final View view = fragment.getView();
		// getView returns null once the fragment's view is gone, and then the retry is skipped.
		if (view != null)
			view.post(new EnterMovieLiveTask(this, view));
	}
}
