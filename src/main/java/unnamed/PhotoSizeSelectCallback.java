package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager.PhotoSize;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.CameraMiddlePhotoSizeFragment;

/**
 * 
 * Callback for select the photo size, this callback would be triggered after that
 * the actual photo size were obtained.
 * 
 * 
 */
public class PhotoSizeSelectCallback implements Result {
	/** The middle menu list fragment of the photo size setting item */
	final CameraMiddlePhotoSizeFragment fragment;
	/** The left item view */
	final View view;

	/**
	 * Default constructor
	 * 
	 * @param fragment
	 *            The middle menu list fragment of the photo size setting item
	 * @param view
	 *            The left item view
	 */
	public PhotoSizeSelectCallback(CameraMiddlePhotoSizeFragment fragment,
			View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onResult(Object obj) {
		// The result object is expected to be a PhotoSize; a null result fails at getValue below.
		this.selectPhotoSize((PhotoSize) obj);
	}

	/**
	 * Selects the actual photo size and updates the middle menu list fragment
	 * and the left item.
	 * 
	 * @param photoSize
	 *            The actual photo size
	 */
	public void selectPhotoSize(final PhotoSize photoSize) {
		// The first entry equal to the reported size becomes the initial selection; with no match
		// the selection is left unchanged.
		for (int i = 0; i < this.fragment.values.length; i++) {
			if (this.fragment.values[i] == photoSize.getValue()) {
				this.fragment.setInitSelection(i);
				break;
			}
		}
		// The left item is refreshed even when no entry matched.
		CameraMiddlePhotoSizeFragment.invokeSuperUpdateSelection(
				this.fragment, this.view);
	}
}
