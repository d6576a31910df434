package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.CyclicRec;
import com.talsavia.apps.pno.controller.CameraManager.MovieMode;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.CameraMiddleMovieModeFragment;

/**
 * 
 * Callback for select the movie mode, this callback would be triggered after
 * that the actual movie mode were obtained.
 * 
 * 
 */
public class MovieModeSelectCallback implements Result {
	/** The middle menu list fragment of the movie mode setting item */
	final CameraMiddleMovieModeFragment fragment;
	/** The left item view */
	final View view;

	/**
	 * Default constructor
	 * 
	 * @param fragment
	 *            The middle menu list fragment of the movie mode setting item
	 * @param view
	 *            The left item view
	 */
	public MovieModeSelectCallback(CameraMiddleMovieModeFragment fragment,
			View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onResult(Object obj) {
		// The camera reports the cyclic rec setting, and the movie mode is derived from it rather
		// than read directly.
		this.selectMovieMode((CyclicRec) obj);
	}

	/**
	 * Selects the actual movie mode and updates the middle menu list fragment
	 * and the left item.
	 * 
	 * @param cyclicRec
	 *            The actual cyclic rec
	 */
	public void selectMovieMode(final CyclicRec cyclicRec) {
		// The movie mode is derived from the cyclic rec, so cyclic rec is the single source for
		// this list; there is no null check on the result.
		final MovieMode movieMode = CameraManager.getInstance()
				.getMovieMode(cyclicRec);
		// The first matching mode value becomes the initial selection; with no match the selection
		// is unchanged.
		for (int i = 0; i < this.fragment.values.length; i++) {
			if (this.fragment.values[i] == movieMode.getValue()) {
				this.fragment.setInitSelection(i);
				break;
			}
		}
		// The left item and list are refreshed even when no entry matched.
		CameraMiddleMovieModeFragment.invokeSuperUpdateSelection(
				this.fragment, this.view);
	}
}
