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
 * on screen again.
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
			CameraManager.getInstance().setFolderSort(activity, FolderSort.valueOf(fragment.values[position]));
			activity.onBackPressed();
			AlbumFragment albumFragment = NavigateFragments.getAlbumFragment(activity);
			if (albumFragment != null) {
				albumFragment.notifySort();
			}
		}
	}
}
