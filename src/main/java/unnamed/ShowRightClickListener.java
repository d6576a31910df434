/*
 * Click listener that turns on the fragment's right panel, then redraws that panel and the toggles
 * inside the stored view, in that order.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;

public class ShowRightClickListener implements View.OnClickListener {
	public ShowRightClickListener(CameraFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	final CameraFragment fragment;
	final View view;

	@Override
	public void onClick(View v) {
		fragment.setShowRight(true);
		fragment.updateShowRight(view);
		fragment.updateToggles(view);
	}
}
