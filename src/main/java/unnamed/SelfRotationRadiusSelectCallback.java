package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.CameraMiddleSelfRotationRadiusFragment;

/**
 * 
 * Callback for select the radius of the self rotation, this callback would be
 * triggered after that the actual radius were obtained.
 * 
 * 
 */
public class SelfRotationRadiusSelectCallback implements Result {
	/**
	 * The middle menu list fragment of the radius of the self rotation setting
	 * item
	 */
	final CameraMiddleSelfRotationRadiusFragment fragment;
	/** The left item view */
	final View view;

	/**
	 * Default constructor
	 * 
	 * @param fragment
	 *            The middle menu list fragment of the radius of the self
	 *            rotation setting item
	 * @param view
	 *            The left item view
	 */
	public SelfRotationRadiusSelectCallback(
			CameraMiddleSelfRotationRadiusFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onResult(Object obj) {
		// The result object is expected to be a Float.
		this.selectRadius((Float) obj);
	}

	/**
	 * Selects the actual radius of the self rotation and updates the middle
	 * menu list fragment and the left item.
	 * 
	 * @param radius
	 *            The actual radius of the self rotation
	 */
	public void selectRadius(Float radius) {
		// The first option equal to the reported radius becomes the initial selection; with no
		// match the selection is unchanged.
		for (int i = 0; i < this.fragment.radiusOptions.length; i++) {
			// This compares a primitive option with a Float, so the Float is unboxed and the
			// values must match exactly; a null radius throws here.
			if (this.fragment.radiusOptions[i] == radius) {
				this.fragment.setInitSelection(i);
				break;
			}
		}
		// The left item is refreshed even when no option matched.
		CameraMiddleSelfRotationRadiusFragment.callSuperUpdateSelection(
				this.fragment, this.view);
	}
}
