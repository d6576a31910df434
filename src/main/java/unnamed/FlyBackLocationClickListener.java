/*
 * Click handler on the right map panel that moves the map to the fly-back point returned by
 * MapsManager. Nothing happens unless the panel's parent fragment is a MapsFragment.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.pno.controller.MapsManager;
import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.MapsRightFragment;

public class FlyBackLocationClickListener implements View.OnClickListener {

	final MapsRightFragment fragment;
	final FragmentActivity activity;
	
	public FlyBackLocationClickListener(MapsRightFragment fragment, FragmentActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	} 
	
	@Override
	public void onClick(View view) {
		Fragment parent = fragment.getParentFragment();
		if (parent instanceof MapsFragment) {
			// Unlike the current-location and UAV buttons, no show method is called before the
			// move, so only the camera move is requested.
			LatLng latlng = MapsManager.getInstance().getLastFlyBackLatLngGcj02(activity);
			((MapsFragment)parent).moveToSpecificLocation(latlng, activity);
		}
	}
	
}
