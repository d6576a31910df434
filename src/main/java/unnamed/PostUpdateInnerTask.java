/*
 * Runnable that updates the self-timer camera connection display with the fragment and view held
 * by its PostUpdateTask.
 */
package unnamed;

import com.talsavia.apps.pno.ui.SelfTimerFragment;

class PostUpdateInnerTask implements Runnable {

	final PostUpdateTask outerTask;

	PostUpdateInnerTask(PostUpdateTask outerTask) {
		this.outerTask = outerTask;
	}

	@Override
	public void run() {
		SelfTimerFragment.updateCameraConnectionVia(outerTask.fragment, outerTask.view);
	}
}
