package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.FolderScanType;
import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.AlbumScanTypeFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

/**
 * Stores the picked scan type (pref camera_folder_scan_type: thumbnail grid or list), closes the
 * menu and lays the album out again in that form.
 */
public class ScanTypeItemClickListener implements AdapterView.OnItemClickListener {

	final AlbumScanTypeFragment fragment;

	public ScanTypeItemClickListener(AlbumScanTypeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FragmentActivity activity = fragment.getActivity();
		// Out-of-range positions and a detached menu change nothing.
		if (activity != null && position >= 0 && position < fragment.values.length) {
			// valueOf throws unless the entry names a FolderScanType constant exactly.
			CameraManager.getInstance().setFolderScanType(activity, FolderScanType.valueOf(fragment.values[position]));
			activity.onBackPressed();
			AlbumFragment albumFragment = NavigateFragments.getAlbumFragment(activity);
			if (albumFragment != null) {
				// The album lays itself out again on its current view, which may be null.
				albumFragment.updateViews(albumFragment.getView());
			}
		}
	}
}
