package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.FolderSort;
import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.AlbumSortTypeFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

/**
 * Stores the picked folder sort (pref camera_file_sort), closes the menu and sorts the album list
 * on screen again; the sort already in use, picked again, reverses the order.
 */
public class SortTypeItemClickListener implements AdapterView.OnItemClickListener {

	final AlbumSortTypeFragment fragment;

	public SortTypeItemClickListener(AlbumSortTypeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FragmentActivity activity = fragment.getActivity();
		// Out-of-range positions and a detached menu change nothing.
		if (activity != null && position >= 0 && position < fragment.values.length) {
			// valueOf throws unless the entry names a FolderSort constant exactly.
			FolderSort sort = FolderSort.valueOf(fragment.values[position]);
			// The stored sort is compared before setFolderSort overwrites it; moving that call
			// above would make every pick a reversal.
			AlbumFragment albumFragment = NavigateFragments.getAlbumFragment(activity);
			// Picking the sort in use again turns its order round (up or down).
			if (albumFragment != null && sort == CameraManager.getInstance().getFolderSort(activity)) {
				AlbumFragment.reverseSortOf(albumFragment);
			}
			CameraManager.getInstance().setFolderSort(activity, sort);
			activity.onBackPressed();
			if (albumFragment != null) {
				// With no album on screen the sort is still stored; only the re-sort is skipped.
				albumFragment.notifySort();
			}
		}
	}
}
