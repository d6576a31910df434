/*
 * Ends a sync from the UI side: it forces the sync dialog to quit and then redraws the fragment's
 * storage bar.
 */
package unnamed;

import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.CameraAlbumSyncDialogFragment;

public class SyncQuitRunnable implements Runnable {

	final AlbumFragment fragment;
	final CameraAlbumSyncDialogFragment dialog;

	public SyncQuitRunnable(AlbumFragment fragment,
			CameraAlbumSyncDialogFragment dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.forceQuit();
		// The storage bar is redrawn after the dialog quits, so it reflects storage after the sync
		// ended.
		AlbumFragment.refreshStorageBarOf(fragment, fragment.getView());
	}
}
