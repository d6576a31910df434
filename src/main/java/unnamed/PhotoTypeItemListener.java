package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.PhotoType;
import com.talsavia.apps.pno.ui.CameraMiddlePhotoTypeFragment;

/**
 * Listener for photo type item list between the big and left menu.
 * 
 */
public class PhotoTypeItemListener implements AdapterView.OnItemClickListener {
	final CameraMiddlePhotoTypeFragment fragment;

	/**
	 * Default Constructor
	 * 
	 * @param fragment
	 *            The fragment that contains the middle menu list.
	 */
	public PhotoTypeItemListener(CameraMiddlePhotoTypeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The back press is skipped when the fragment is detached, but the setting below is still
		// sent.
		FragmentActivity activity = this.fragment.getActivity();
		if (activity != null) {
			activity.onBackPressed();
		}

		// Position is used unchecked as an index into values; the outcome is shown by the
		// callback.
		CameraManager.getInstance().setPhotoType(
				new PhotoTypeSettingCallback(this),
				PhotoType.valueOf(this.fragment.values[position]));
	}
}
