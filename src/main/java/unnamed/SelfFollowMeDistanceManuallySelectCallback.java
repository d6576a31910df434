package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.CameraMiddleSelfFollowMeDistanceManuallyFragment;

/**
 * 
 * Callback for select the distance of the self follow me manually, this
 * callback would be triggered after that the actual distance were obtained.
 * 
 * 
 */
public class SelfFollowMeDistanceManuallySelectCallback implements Result {
	/**
	 * The middle menu list fragment of the distance of the self follow me
	 * manually setting item
	 */
	final CameraMiddleSelfFollowMeDistanceManuallyFragment fragment;
	/** The left item view */
	final View view;

	/**
	 * Default constructor
	 * 
	 * @param fragment
	 *            The middle menu list fragment of the distance of the self
	 *            follow me manually setting item
	 * @param view
	 *            The left item view
	 */
	public SelfFollowMeDistanceManuallySelectCallback(
			CameraMiddleSelfFollowMeDistanceManuallyFragment fragment,
			View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onResult(Object obj) {
		// The result object is expected to be a Float.
		this.selectDistanceManually((Float) obj);
	}

	/**
	 * Selects the actual distance of the self follow me manually and updates
	 * the middle menu list fragment and the left item.
	 * 
	 * @param distanceManually
	 *            The actual distance of the self follow me manually
	 */
	public void selectDistanceManually(Float distanceManually) {
		// The first value equal to the reported distance becomes the initial selection; with no
		// match the selection is unchanged.
		for (int i = 0; i < this.fragment.values.length; i++) {
			// If values holds primitives, the Float is unboxed, so the values must match exactly
			// and a null distance throws here.
			if (this.fragment.values[i] == distanceManually) {
				this.fragment.setInitSelection(i);
				break;
			}
		}
		// The left item is refreshed even when no value matched.
		CameraMiddleSelfFollowMeDistanceManuallyFragment
				.callSuperUpdateSelection(this.fragment, this.view);
	}
}
