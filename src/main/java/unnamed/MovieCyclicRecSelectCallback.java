package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager.CyclicRec;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.CameraMiddleMovieCyclicRecFragment;

/**
 * 
 * Callback for select the movie cyclic rec, this callback would be triggered
 * after that the actual cyclic rec were obtained.
 * 
 * 
 */
public class MovieCyclicRecSelectCallback implements Result {
	/** The middle menu list fragment of the movie cyclic rec setting item */
	final CameraMiddleMovieCyclicRecFragment fragment;
	/** The left item view */
	final View view;

	/**
	 * Default constructor
	 * 
	 * @param fragment
	 *            The middle menu list fragment of the movie cyclic rec setting
	 *            item
	 * @param view
	 *            The left item view
	 */
	public MovieCyclicRecSelectCallback(
			CameraMiddleMovieCyclicRecFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onResult(Object obj) {
		// The result object is expected to be a CyclicRec; a null result passes the cast and is
		// then ignored.
		this.selectCyclicRec((CyclicRec) obj);
	}

	/**
	 * Selects the actual cylcic rec and updates the middle menu list fragment
	 * and the left item.
	 * 
	 * @param cyclicRec
	 *            The actual cyclic rec
	 */
	public void selectCyclicRec(final CyclicRec cyclicRec) {
		// Without a reported value the list keeps its current selection and the left item is not
		// refreshed.
		if (cyclicRec != null) {
			// The first entry equal to the reported value becomes the initial selection; with no
			// match the selection is left as it was.
			for (int i = 0; i < this.fragment.values.length; i++) {
				if (this.fragment.values[i] == cyclicRec.getValue()) {
					this.fragment.setInitSelection(i);
					break;
				}
			}
			// The superclass update runs even when no entry matched, so the left item still
			// redraws.
			CameraMiddleMovieCyclicRecFragment.invokeSuperUpdateSelection(
					this.fragment, this.view);
		}
	}
}
