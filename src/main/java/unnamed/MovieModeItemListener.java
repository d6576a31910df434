package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.CyclicRec;
import com.talsavia.apps.pno.controller.CameraManager.MovieMode;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraMiddleMovieModeFragment;

/**
 * Listener for the movie mode item list between the big and left menu.
 * 
 */
public class MovieModeItemListener implements AdapterView.OnItemClickListener {
	final CameraMiddleMovieModeFragment fragment;

	/**
	 * Default Constructor
	 * 
	 * @param fragment
	 *            The fragment that contains the left menu list.
	 */
	public MovieModeItemListener(CameraMiddleMovieModeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Nothing happens if the fragment is no longer attached to an activity.
		FragmentActivity activity = this.fragment.getActivity();
		if (activity != null) {
			// Position is used unchecked, so it must be a valid index into values.
			final MovieMode movieMode = MovieMode
					.valueOf(this.fragment.values[position]);
			// The cyclic mode opens its own sub-list instead of applying a setting; the choice is
			// only sent from that list.
			if (movieMode == MovieMode.PHOTO_MODE_CYCLIC) {
				// Go to the cyclic rec view
				Fragment parentFragment = this.fragment.getParentFragment();
				// Navigation only happens when the parent is a CameraFragment; otherwise the click
				// does nothing.
				if (parentFragment instanceof CameraFragment) {
					((CameraFragment) parentFragment).gotoCyclicRec();
				}
			} else {
				activity.onBackPressed();
				// Every other mode is applied by switching cyclic rec off.
				CameraManager.getInstance().setMovieCyclicRec(
						new MovieModeSettingCallback(this),
						CyclicRec.MOVIE_CYCLICREC_OFF);
			}
		}
	}
}
