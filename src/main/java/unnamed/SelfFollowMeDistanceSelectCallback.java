package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.CameraMiddleSelfFollowMeDistanceFragment;

/**
 * 
 * Callback for select the distance of the self follow me, this callback would
 * be triggered after that the actual distance were obtained.
 * 
 * 
 */
public class SelfFollowMeDistanceSelectCallback implements Result {
	/**
	 * The middle menu list fragment of the distance of the self follow me
	 * setting item
	 */
	final CameraMiddleSelfFollowMeDistanceFragment fragment;
	/** The left item view */
	final View view;

	/**
	 * Default constructor
	 * 
	 * @param fragment
	 *            The middle menu list fragment of the distance of the self
	 *            follow me setting item
	 * @param view
	 *            The left item view
	 */
	public SelfFollowMeDistanceSelectCallback(
			CameraMiddleSelfFollowMeDistanceFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onResult(Object obj) {
		// The result object is expected to be a Float.
		this.selectDistance((Float) obj);
	}

	/**
	 * Selects the actual distance of the self follow me and updates the middle
	 * menu list fragment and the left item.
	 * 
	 * @param distance
	 *            The actual distance of the self follow me
	 */
	public void selectDistance(Float distance) {
		// The first option equal to the reported distance becomes the initial selection; with no
		// match the selection is unchanged.
		for (int i = 0; i < this.fragment.distanceOptions.length; i++) {
			// This compares a primitive option with a Float, so the Float is unboxed and the
			// values must match exactly; a null distance throws here.
			if (this.fragment.distanceOptions[i] == distance) {
				this.fragment.setInitSelection(i);
				break;
			}
		}
		// The left item is refreshed even when no option matched.
		CameraMiddleSelfFollowMeDistanceFragment.callSuperUpdateSelection(
				this.fragment, this.view);
	}
}
