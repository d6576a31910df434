package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager.PhotoType;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.CameraMiddlePhotoTypeFragment;

/**
 * 
 * Callback for select the photo type, this callback would be triggered after that
 * the actual photo type were obtained.
 * 
 * 
 */
public class PhotoTypeSelectCallback implements Result {
	/** The middle menu list fragment of the photo type setting item */
	final CameraMiddlePhotoTypeFragment fragment;
	/** The left item view */
	final View view;

	/**
	 * Default constructor
	 * 
	 * @param fragment
	 *            The middle menu list fragment of the photo type setting item
	 * @param view
	 *            The left item view
	 */
	public PhotoTypeSelectCallback(CameraMiddlePhotoTypeFragment fragment,
			View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onResult(Object obj) {
		// The result object is expected to be a PhotoType; a null result passes the cast and is
		// then ignored.
		this.selectPhotoType((PhotoType) obj);
	}

	/**
	 * Selects the actual photo type and updates the middle menu list fragment
	 * and the left item.
	 * 
	 * @param photoType
	 *            The actual photo type
	 */
	public void selectPhotoType(PhotoType photoType) {
		// Without a reported type the list keeps its selection and the left item is not refreshed.
		if (photoType != null) {
			// The first matching type value becomes the initial selection; with no match the
			// selection is unchanged.
			for (int i = 0; i < this.fragment.values.length; i++) {
				if (this.fragment.values[i] == photoType.getValue()) {
					this.fragment.setInitSelection(i);
					break;
				}
			}
			// This fragment exposes callSuperUpdateSelection rather than
			// invokeSuperUpdateSelection.
			CameraMiddlePhotoTypeFragment.callSuperUpdateSelection(
					this.fragment, this.view);
		}
	}
}
