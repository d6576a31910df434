/*
 * Click handler on the right map panel that centres the map on the last known current location. It
 * first asks LocationsManager to check that location service is on. Then, only when the panel's
 * parent fragment is a MapsFragment, it reads the last location, calls showMyCurrentLocation and
 * moves the map to that point.
 */
package unnamed;

import android.location.Location;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.pno.controller.LocationsManager;
import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.MapsRightFragment;

public class CurrentLocationClickListener implements View.OnClickListener {

	final MapsRightFragment fragment;
	final FragmentActivity activity;

	public CurrentLocationClickListener(MapsRightFragment fragment,
			FragmentActivity activity) {
		
		this.fragment = fragment;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// 检测位置服务是否打开
		LocationsManager.getInstance().checkPositionOpened(activity);
		// The location check above runs even when the parent is not a MapsFragment.
		Fragment parent = fragment.getParentFragment();
		if (parent instanceof MapsFragment) {
			// Precondition: getLastCurrentLocationBaidu returns a non-null Location, because its
			// latitude and longitude are read directly.
			Location location = LocationsManager.getInstance().getLastCurrentLocationBaidu(activity);
			LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
			((MapsFragment)parent).showMyCurrentLocation(activity);
			((MapsFragment)parent).moveToSpecificLocation(latlng, activity);
		}
	}

	
}
