/*
 * Runnable that has the self-timer fragment show video on its current view.
 */
package unnamed;

import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class ShowVideoTask2 implements Runnable {

	final SelfTimerFragment fragment;

	public ShowVideoTask2(SelfTimerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.showVideo(fragment.getView());
	}
}
