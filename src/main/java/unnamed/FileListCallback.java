/*
 * Handles the camera's file-list reply by rebuilding the fragment's remote item list from it, then
 * sorting that list and redrawing the action bar. Every new item is flagged checked with the URL
 * bitmap type, which is the flag the adapters use to fetch its thumbnail through the camera
 * manager's file handler. The list is rebuilt while its own lock is held, so readers that lock the
 * same list never see it half cleared. The scanning flag is cleared at the end in every case, even
 * when there is no result.
 */
package unnamed;

import android.widget.Toast;

import com.talsavia.apps.hc.bitmaps.UtilsBitmap.BitmapTask.Type;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager.FileListItemResult;
import com.talsavia.apps.pno.controller.CameraManager.FileListResult;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.AlbumFragment.Item;

class FileListCallback implements Result {

	final SyncResultCallback parent;

	FileListCallback(SyncResultCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(Object resultObject) {
		// The cast requires every reply routed here to be a FileListResult.
		handleResult((FileListResult) resultObject);
	}

	public void handleResult(FileListResult result) {
		if (result != null) {
			synchronized (parent.fragment.remoteItems) {
				parent.fragment.remoteItems.clear();
				// The rebuild starts from an empty list, so the reply fully replaces whatever was
				// shown before.
				for (FileListItemResult itemResult : result.itemResults) {
					Item item = new Item();
					item.fileResult = itemResult;
					item.checked = true;
					item.bitmapType = Type.TYPE_URL;
					// Duplicate entries in the reply are dropped; what counts as a duplicate is
					// decided by Item's equals.
					if (!parent.fragment.remoteItems.contains(item)) {
						parent.fragment.remoteItems.add(item);
					}
				}
				if (parent.fragment.remoteItems.isEmpty()) {
					// This is an identity check, so the toast shows only while the remote list is
					// the one on screen, and only if the fragment still has a view.
					if (parent.fragment.remoteItems == parent.fragment.currentItems) {
						if (parent.fragment.getView() != null) {
							// display no item string on empty list
							Toast toast = Toast.makeText(
									parent.context,
									parent.context
											.getResources()
											.getString(
													R.string.text_error_noitem_for,
													parent.context
															.getResources()
															.getString(
																	R.string.text_all)),
									Toast.LENGTH_SHORT);
							MyActivity.toastShow(toast);
						}
					}
				}
			}

			// Sorting happens after the lock is released, using the fragment's current sort type.
			AlbumFragment.sortItemsOf(parent.fragment, parent.fragment.remoteItems,
					AlbumFragment.getSortType(parent.fragment), parent.view.getContext());
			AlbumFragment.updateActionBarOf(parent.fragment, parent.view);
		}
		// Cleared even for a null result, so a failed listing does not leave the fragment marked
		// as scanning.
		parent.fragment.scanning = false;
	}
}
