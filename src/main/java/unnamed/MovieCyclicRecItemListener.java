package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.CyclicRec;
import com.talsavia.apps.pno.ui.CameraMiddleMovieCyclicRecFragment;

/**
 * Listener for the movie cyclic rec item list between the big and left menu.
 * 
 */
public class MovieCyclicRecItemListener implements
		AdapterView.OnItemClickListener {
	final CameraMiddleMovieCyclicRecFragment fragment;

	/**
	 * Default Constructor
	 * 
	 * @param fragment
	 *            The fragment that contains the left menu list.
	 */
	public MovieCyclicRecItemListener(
			CameraMiddleMovieCyclicRecFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions outside the values array are ignored, so a stray click never indexes past the
		// list.
		if (0 <= position && position < this.fragment.values.length) {
			FragmentActivity activity = this.fragment.getActivity();
			if (activity != null) {
				// Two back presses close both the middle list and the menu level below it before
				// the setting is sent, so the result appears over the camera view.
				activity.onBackPressed();
				activity.onBackPressed();
				// The chosen entry of values is turned into a CyclicRec and sent; the callback
				// later shows whether it was applied.
				CameraManager.getInstance().setMovieCyclicRec(
						new MovieCyclicRecSettingCallback(this, activity),
						CyclicRec
								.valueOf(this.fragment.values[position]));
			}
		}
	}
}
