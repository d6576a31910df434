package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.PhotoMode;
import com.talsavia.apps.pno.controller.CameraManager.PhotoMulti;
import com.talsavia.apps.pno.ui.CameraMiddlePhotoMultiFragment;

/**
 * Listener for the photo multi item list between the big and left menu.
 * 
 */
public class PhotoMultiItemListener implements AdapterView.OnItemClickListener {
	final CameraMiddlePhotoMultiFragment fragment;

	/**
	 * Default Constructor
	 * 
	 * @param fragment
	 *            The fragment that contains the left menu list.
	 */
	public PhotoMultiItemListener(CameraMiddlePhotoMultiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Out of range positions are ignored; divisors is indexed with the same position and must
		// be at least as long as values.
		if (0 <= position && position < this.fragment.values.length) {
			FragmentActivity activity = this.fragment.getActivity();
			if (activity != null) {
				final long time = this.fragment.values[position];
				final long interval = this.fragment.divisors[position];
				// Two back presses close this sub-list and the photo mode list beneath it.
				activity.onBackPressed();
				activity.onBackPressed();
				// The count is total time divided by interval, with integer division, e.g. 10 and
				// 3 give 3 shots; an interval of zero throws ArithmeticException.
				CameraManager.getInstance().setPhotoMulti(activity,
						new PhotoMulti((long) (time / interval), interval));
				// The multi parameters are set before the mode is switched to multi.
				CameraManager.getInstance().setPhotoMode(activity,
						PhotoMode.PHOTO_MODE_MULTI);
			}
		}
	}
}
