/*
 * Click handler for the right panel's line-dot button. It only acts when the panel's parent is a
 * MapsFragment. While data is uploading, it shows the cancel-upload dialog instead. Otherwise,
 * unless line-dot is disabled, the map fragment handles the click with its own view, and the panel
 * then refreshes the button from the view given at construction.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.MapsRightFragment;

public class LineDotClickListener implements View.OnClickListener {

	final MapsRightFragment fragment;
	final FragmentActivity activity;
	final View view;
	
	public LineDotClickListener(MapsRightFragment fragment, FragmentActivity 
			activity, View view) {
		this.fragment = fragment;
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onClick(View view) {
		Fragment parent = fragment.getParentFragment();
		if (parent instanceof MapsFragment) {
			MapsFragment mapFragment = (MapsFragment)parent;
			
			if (mapFragment.isUpLoadingData()) {
				mapFragment.showCancelUploadDialog(activity, mapFragment.getView());
			}
			else {
				if (!mapFragment.isLineDotDisable()) {
		        	View mapView = parent.getView(); 
		    		mapFragment.clickLineDot(activity, mapView);
		    		// this.view is the panel view from the constructor, not the clicked view
		    		// parameter that shadows it here.
		    		fragment.updateLineDot(this.view);
				}
			}
		}
	}
	
}
