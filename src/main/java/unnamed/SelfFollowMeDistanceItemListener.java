/*
 * Handles taps in the follow me distance list: the last key opens the manual distance view through
 * the parent CameraFragment, and any other row inside distanceOptions closes one menu level and
 * sends that distance to CameraManager with a callback.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraMiddleSelfFollowMeDistanceFragment;

/**
 * Listener for the self follow me distance item list between the big and left menu.
 * 
 * 
 */
public class SelfFollowMeDistanceItemListener implements
		AdapterView.OnItemClickListener {
	final CameraMiddleSelfFollowMeDistanceFragment fragment;

	/**
	 * Default Constructor
	 * 
	 * @param fragment
	 *            The fragment that contains the left menu list.
	 */
	public SelfFollowMeDistanceItemListener(
			CameraMiddleSelfFollowMeDistanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The manual row is tested first, so it wins even when distanceOptions is as long as keys;
		// with four keys, position 3 always opens the manual view.
		if (position == this.fragment.keys.length - 1) {
			// Manually
			Fragment parentFragment = this.fragment.getParentFragment();
			if (parentFragment instanceof CameraFragment) {
				((CameraFragment) parentFragment)
						.gotoSelfFollowMeDistanceManually();
			}
		} else {
			if (0 <= position
					&& position < this.fragment.distanceOptions.length) {
				FragmentActivity activity = this.fragment.getActivity();
				if (activity != null) {
					activity.onBackPressed();
					CameraManager.getInstance().setFollowMeDistance(
							new SelfFollowMeDistanceSettingCallback(this),
							this.fragment.distanceOptions[position]);
				}
			}
		}
	}
}
