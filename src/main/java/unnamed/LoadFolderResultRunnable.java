package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.AlbumFragment.Item;

import java.util.ArrayList;

/**
 * Main-thread end of LoadFolderTask: replaces the local list, sorts it and redraws, as the camera
 * list does after its file list arrives.
 */
class LoadFolderResultRunnable implements Runnable {
	final LoadFolderTask task;
	final ArrayList<Item> items;

	LoadFolderResultRunnable(LoadFolderTask task, ArrayList<Item> items) {
		this.task = task;
		this.items = items;
	}

	@Override
	public void run() {
		AlbumFragment fragment = task.fragment;
		// The adapters read the list under the same lock.
		synchronized (fragment.localItems) {
			// Clearing and refilling keep the list object the same, so currentItems can still
			// point at it.
			fragment.localItems.clear();
			fragment.localItems.addAll(items);
		}
		View view = fragment.getView();
		if (view != null) {
			Context context = view.getContext();
			// An empty folder shows the "no item" toast, but only while the local list is on screen.
			if (items.isEmpty() && fragment.localItems == fragment.currentItems) {
				MyActivity.toastShow(Toast.makeText(context,
						context.getString(R.string.text_error_noitem_for, context.getString(R.string.text_all)),
						Toast.LENGTH_SHORT));
			}
			// Sorting runs after the lock is released and only with a view, since it needs a
			// context.
			AlbumFragment.sortItemsOf(fragment, fragment.localItems, AlbumFragment.getSortType(fragment), context);
			AlbumFragment.updateActionBarOf(fragment, view);
		}
		// Cleared in every case, so the next refresh can load again.
		fragment.loadingLocalFolder = false;
	}
}
