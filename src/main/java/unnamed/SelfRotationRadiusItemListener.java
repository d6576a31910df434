/*
 * Handles taps in the rotation radius list: the last key opens the manual radius view through the
 * parent CameraFragment, and any other row inside radiusOptions closes one menu level and sends
 * that radius to CameraManager with a callback.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraMiddleSelfRotationRadiusFragment;

/**
 * Listener for the self rotation radius item list between the big and left menu.
 * 
 * 
 */
public class SelfRotationRadiusItemListener implements
		AdapterView.OnItemClickListener {
	final CameraMiddleSelfRotationRadiusFragment fragment;

	/**
	 * Default Constructor
	 * 
	 * @param fragment
	 *            The fragment that contains the left menu list.
	 */
	public SelfRotationRadiusItemListener(
			CameraMiddleSelfRotationRadiusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The manual row is tested first, so it wins even when radiusOptions is as long as keys;
		// with four keys, position 3 always opens the manual view.
		if (position == this.fragment.keys.length - 1) {
			// Manually
			Fragment parentFragment = this.fragment.getParentFragment();
			if (parentFragment instanceof CameraFragment) {
				((CameraFragment) parentFragment)
						.gotoSelfRotationRadiusManually();
			}
		} else {
			if (0 <= position
					&& position < this.fragment.radiusOptions.length) {
				FragmentActivity activity = this.fragment.getActivity();
				if (activity != null) {
					activity.onBackPressed();
					CameraManager.getInstance().setSelfRotationRadius(
							new SelfRotationRadiusSettingCallback(this),
							this.fragment.radiusOptions[position]);
				}
			}
		}
	}
}
