package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.CameraMiddleSelfFollowMeDistanceManuallyFragment;

/**
 * Listener for the self follow me distance item list between the big and left menu.
 * 
 * 
 */
public class SelfFollowMeDistanceManuallyItemListener implements
		AdapterView.OnItemClickListener {
	final CameraMiddleSelfFollowMeDistanceManuallyFragment fragment;

	/**
	 * Default Constructor
	 * 
	 * @param fragment
	 *            The fragment that contains the left menu list.
	 */
	public SelfFollowMeDistanceManuallyItemListener(
			CameraMiddleSelfFollowMeDistanceManuallyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Out of range positions are ignored.
		if (0 <= position && position < this.fragment.values.length) {
			FragmentActivity activity = this.fragment.getActivity();
			if (activity != null) {
				// One back press closes this list before the chosen distance is sent.
				activity.onBackPressed();
				// The manual list uses the same setter as the preset options, so both lists set
				// the same value.
				CameraManager.getInstance().setFollowMeDistance(
						new SelfFollowMeDistanceManuallySettingCallback(this),
						(float) this.fragment.values[position]);
			}
		}
	}
}
