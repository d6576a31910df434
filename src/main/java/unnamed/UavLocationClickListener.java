/*
 * Click handler on the right panel that centres the map on the point returned by
 * getLastUavLatLngGcj02. It calls showMyUavBitmap before moveToSpecificLocation. Nothing happens
 * unless the parent is a MapsFragment.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.pno.controller.MapsManager;
import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.MapsRightFragment;

public class UavLocationClickListener implements View.OnClickListener {

	final MapsRightFragment fragment;
	final FragmentActivity activity;
	
	public UavLocationClickListener(MapsRightFragment fragment, FragmentActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	} 
	
	@Override
	public void onClick(View view) {
		Fragment parent = fragment.getParentFragment();
		if (parent instanceof MapsFragment) {
			LatLng latlng = MapsManager.getInstance().getLastUavLatLngGcj02(activity);
			((MapsFragment)parent).showMyUavBitmap(activity);
			((MapsFragment)parent).moveToSpecificLocation(latlng, activity);
		}
	}
	
}
