package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.PhotoMode;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraMiddlePhotoModeFragment;

/**
 * Listener for photo mode item list between the big and left menu.
 * 
 */
public class PhotoModeItemListener implements AdapterView.OnItemClickListener {
	final CameraMiddlePhotoModeFragment fragment;

	/**
	 * Default Constructor
	 * 
	 * @param fragment
	 *            The fragment that contains the left menu list.
	 */
	public PhotoModeItemListener(CameraMiddlePhotoModeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Nothing happens if the fragment is detached from its activity.
		FragmentActivity activity = this.fragment.getActivity();
		if (activity != null) {
			// Position is used unchecked as an index into values.
			final PhotoMode photoMode = PhotoMode
					.valueOf(this.fragment.values[position]);

			// Timing and multi modes open sub-lists where their parameters are chosen; the mode
			// itself is only set from those lists.
			if (PhotoMode.PHOTO_MODE_TIMING == photoMode) {
				// Go to the photo timing view
				Fragment parentFragment = this.fragment.getParentFragment();
				// Navigation is skipped when the parent is not a CameraFragment.
				if (parentFragment instanceof CameraFragment) {
					((CameraFragment) parentFragment).gotoPhotoTiming();
				}
			} else if (PhotoMode.PHOTO_MODE_MULTI == photoMode) {
				// Go to the photo multi view
				Fragment parentFragment = this.fragment.getParentFragment();
				if (parentFragment instanceof CameraFragment) {
					((CameraFragment) parentFragment).gotoPhotoMulti();
				}
			} else {
				// One back press closes the middle list before the mode is applied directly.
				activity.onBackPressed();
				CameraManager.getInstance().setPhotoMode(activity, photoMode);
			}
		}
	}
}
