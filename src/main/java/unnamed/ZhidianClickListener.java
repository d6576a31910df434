/*
 * Click handler for the right panel's Zhidian button. It only acts when the parent is a
 * MapsFragment. While data is uploading, it shows the cancel-upload dialog. Otherwise, unless
 * Zhidian is disabled, the map fragment handles the click with its own view, and the panel then
 * refreshes through updateLineDot.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.MapsRightFragment;

public class ZhidianClickListener implements View.OnClickListener {

	final MapsRightFragment fragment;
	final FragmentActivity activity;
	final View view;

	public ZhidianClickListener(MapsRightFragment fragment,
			FragmentActivity activity, View view) {

		this.fragment = fragment;
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(View view) {
		Fragment parent = fragment.getParentFragment();
		if (parent instanceof MapsFragment) {
			MapsFragment mapFragment = (MapsFragment) parent;

			if (mapFragment.isUpLoadingData()) {
				mapFragment.showCancelUploadDialog(activity,
						mapFragment.getView());
			} else {
				if (!mapFragment.isZhidianDisable()) {
					View mapView = parent.getView();
					mapFragment.clickZhidian(activity, mapView);
					// this.view is the panel view from the constructor, not the clicked view
					// parameter that shadows it.
					fragment.updateLineDot(this.view);
				}

			}
		}
	}

}
