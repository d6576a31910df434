package unnamed;

import com.talsavia.apps.pno.ui.AlbumFragment;

/**
 * Refreshes the album content a second time, shortly after resume.
 */
public class DelayedResumeRefreshTask implements Runnable {
	final AlbumFragment fragment;

	/**
	 * The fragment is held until the task runs; its view is read only then.
	 */
	public DelayedResumeRefreshTask(AlbumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// A view destroyed in the meantime is null, and refreshContent skips it.
		AlbumFragment.refreshContentOf(fragment, fragment.getView());
	}
}
