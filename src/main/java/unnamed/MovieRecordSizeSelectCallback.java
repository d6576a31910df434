package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager.MovieRecordSize;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.CameraMiddleMovieRecordSizeFragment;

/**
 * 
 * Callback for select the movie record size, this callback would be triggered
 * after that the actual movie record size were obtained.
 * 
 * 
 */
public class MovieRecordSizeSelectCallback implements Result {
	/** The middle menu list fragment of the movie record size setting item */
	final CameraMiddleMovieRecordSizeFragment fragment;
	/** The left item view */
	final View view;

	/**
	 * Default constructor
	 * 
	 * @param fragment
	 *            The middle menu list fragment of the movie record size setting
	 *            item
	 * @param view
	 *            The left item view
	 */
	public MovieRecordSizeSelectCallback(
			CameraMiddleMovieRecordSizeFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onResult(Object obj) {
		// The result object is expected to be a MovieRecordSize; a null result fails at getValue
		// below.
		this.selectMovieRecordSize((MovieRecordSize) obj);
	}

	/**
	 * Selects the actual movie record size and updates the middle menu list
	 * fragment and the left item.
	 * 
	 * @param movieRecordSize
	 *            The actual movie record size
	 */
	public void selectMovieRecordSize(final MovieRecordSize movieRecordSize) {
		// The first entry equal to the reported size becomes the initial selection; with no match
		// the current selection stays.
		for (int i = 0; i < this.fragment.values.length; i++) {
			if (this.fragment.values[i] == movieRecordSize.getValue()) {
				this.fragment.setInitSelection(i);
				break;
			}
		}
		// The superclass update runs regardless of whether a match was found, so the left item
		// still redraws.
		CameraMiddleMovieRecordSizeFragment.invokeSuperUpdateSelection(
				this.fragment, this.view);
	}
}
