package unnamed;

import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.CameraAlbumSyncDialogFragment;

/**
 * End of a copy to the phone: the camera list stays as it is; the progress dialog closes and the
 * storage bar shows the new free space.
 */
public class CopyToLocalCallback implements Result {
	final AlbumFragment fragment;
	final CameraAlbumSyncDialogFragment dialog;

	public CopyToLocalCallback(AlbumFragment fragment, CameraAlbumSyncDialogFragment dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onResult(Object result) {
		// A confirmed cancel has closed the dialog already.
		if (!dialog.quitting) {
			// This runs whatever the result is; result itself is never looked at.
			new SyncQuitRunnable(fragment, dialog).run();
		}
	}
}
