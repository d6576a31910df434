package unnamed;

import com.talsavia.apps.pno.controller.CameraManager.FileListResult;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.AlbumFragment.Item;
import com.talsavia.apps.pno.ui.CameraAlbumSyncDialogFragment;

import java.util.Iterator;

/**
 * End of a delete on the camera: the files the camera removed leave the camera list, then the
 * progress dialog closes.
 */
public class DeleteFileCallback implements Result {
	final AlbumFragment fragment;
	final CameraAlbumSyncDialogFragment dialog;

	public DeleteFileCallback(AlbumFragment fragment, CameraAlbumSyncDialogFragment dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onResult(Object result) {
		handleResult((FileListResult) result);
	}

	public void handleResult(FileListResult result) {
		// A null result (no file module) removes nothing.
		if (result != null) {
			// The adapters read the list under the same lock.
			synchronized (fragment.remoteItems) {
				// Removing through the iterator avoids a ConcurrentModificationException while the
				// list is walked.
				Iterator<Item> iterator = fragment.remoteItems.iterator();
				while (iterator.hasNext()) {
					// An item stays unless its fileResult is contained in the items the camera
					// reported.
					if (result.itemResults.contains(iterator.next().fileResult)) {
						iterator.remove();
					}
				}
			}
			// The action bar is refreshed only when items may have left the list.
			AlbumFragment.updateActionBarOf(fragment, fragment.getView());
		}
		// A confirmed cancel has closed the dialog already.
		if (!dialog.quitting) {
			new SyncQuitRunnable(fragment, dialog).run();
		}
	}
}
