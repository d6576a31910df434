package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.SelfPhotoMode;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraMiddleSelfPhotoModeFragment;

/**
 * Listener for self photo mode item list between the big and left menu.
 * 
 */
public class SelfPhotoModeItemListener implements
		AdapterView.OnItemClickListener {
	final CameraMiddleSelfPhotoModeFragment fragment;

	/**
	 * Default Constructor
	 * 
	 * @param fragment
	 *            The fragment that contains the left menu list.
	 */
	public SelfPhotoModeItemListener(CameraMiddleSelfPhotoModeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Nothing happens if the fragment is detached from its activity.
		FragmentActivity activity = this.fragment.getActivity();
		if (activity != null) {
			// Position is used unchecked as an index into values.
			final SelfPhotoMode selfPhotoMode = SelfPhotoMode
					.valueOf(this.fragment.values[position]);

			// The list closes before the mode is applied.
			activity.onBackPressed();
			CameraManager.getInstance()
					.setSelfPhotoMode(activity, selfPhotoMode);
			
			// Refresh the toggles and the left content of the camera view
			Fragment parentFragment = this.fragment.getParentFragment();
			// The refresh only runs when the parent is a CameraFragment, since the toggles and
			// left content depend on the self photo mode just set.
			if(parentFragment instanceof CameraFragment) {
				((CameraFragment)parentFragment).updateToggles(parentFragment.getView());
				((CameraFragment)parentFragment).updateLeftContent();
			}
		}
	}

}
