package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.CameraMiddleSelfRotationRadiusManuallyFragment;

/**
 * Listener for the self rotation radius manually item list between the big and left menu.
 * 
 * 
 */
public class SelfRotationRadiusManuallyItemListener implements AdapterView.OnItemClickListener {
	final CameraMiddleSelfRotationRadiusManuallyFragment fragment;

	/**
	 * Default Constructor
	 * 
	 * @param fragment
	 *            The fragment that contains the left menu list.
	 */
	public SelfRotationRadiusManuallyItemListener(CameraMiddleSelfRotationRadiusManuallyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Out of range positions are ignored.
		if (0 <= position && position < this.fragment.values.length) {
			FragmentActivity activity = this.fragment.getActivity();
			if (activity != null) {
				// One back press closes this list before the radius is sent.
				activity.onBackPressed();
				// The manual list uses the same setter as the preset options.
				CameraManager.getInstance().setSelfRotationRadius(
						new SelfRotationRadiusManuallySettingCallback(this),
						(float) this.fragment.values[position]);
			}
		}
	}
}
