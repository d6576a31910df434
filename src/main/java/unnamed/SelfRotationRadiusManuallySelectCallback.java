package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.CameraMiddleSelfRotationRadiusManuallyFragment;

/**
 * 
 * Callback for select the radius of the self rotation manually, this callback
 * would be triggered after that the actual radius were obtained.
 * 
 * 
 */
public class SelfRotationRadiusManuallySelectCallback implements Result {
	/**
	 * The middle menu list fragment of the radius of the self rotation manually
	 * setting item
	 */
	final CameraMiddleSelfRotationRadiusManuallyFragment fragment;
	/** The left item view */
	final View view;

	/**
	 * Default constructor
	 * 
	 * @param fragment
	 *            The middle menu list fragment of the radius of the self
	 *            rotation manually setting item
	 * @param view
	 *            The left item view
	 */
	public SelfRotationRadiusManuallySelectCallback(
			CameraMiddleSelfRotationRadiusManuallyFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onResult(Object obj) {
		// The result object is expected to be a Float.
		this.selectRadiusManually((Float) obj);
	}

	/**
	 * Selects the actual radius of the self rotation manually and updates the
	 * middle menu list fragment and the left item.
	 * 
	 * @param radiusManually
	 *            The actual radius of the self rotation manually
	 */
	public void selectRadiusManually(Float radiusManually) {
		// The first value equal to the reported radius becomes the initial selection; with no
		// match the selection is unchanged.
		for (int i = 0; i < this.fragment.values.length; i++) {
			// If values holds primitives, the Float is unboxed, so the values must match exactly
			// and a null radius throws here.
			if (this.fragment.values[i] == radiusManually) {
				this.fragment.setInitSelection(i);
				break;
			}
		}
		// The left item is refreshed even when no value matched.
		CameraMiddleSelfRotationRadiusManuallyFragment
				.callSuperUpdateSelection(this.fragment, this.view);
	}
}
