package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.PhotoMode;
import com.talsavia.apps.pno.ui.CameraMiddlePhotoTimingFragment;

/**
 * Listener for the photo timing item list between the big and left menu.
 * 
 */
public class PhotoTimingItemListener implements AdapterView.OnItemClickListener {
	final CameraMiddlePhotoTimingFragment fragment;

	/**
	 * Default Constructor
	 * 
	 * @param fragment
	 *            The fragment that contains the left menu list.
	 */
	public PhotoTimingItemListener(CameraMiddlePhotoTimingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Out of range positions are ignored.
		if (0 <= position && position < this.fragment.values.length) {
			FragmentActivity activity = this.fragment.getActivity();
			if (activity != null) {
				// Two back presses close this sub-list and the photo mode list under it.
				activity.onBackPressed();
				activity.onBackPressed();
				// The timing value is stored before the mode is switched to timing.
				CameraManager.getInstance().setPhotoTiming(activity,
						this.fragment.values[position]);
				CameraManager.getInstance().setPhotoMode(activity,
						PhotoMode.PHOTO_MODE_TIMING);
			}
		}
	}
}
