/*
 * Copies the Google camera's bearing into the fragment's stored rotation on each camera change. It
 * calls refreshRotation only when the bearing differs exactly from the stored value, so pans and
 * zooms skip the refresh.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.talsavia.apps.pno.ui.MapsFragment;

public class GoogleBearingListener implements GoogleMap.OnCameraChangeListener
{
final MapsFragment fragment;

public GoogleBearingListener(final MapsFragment fragment)
	{
	this.fragment = fragment;
	}
	@Override
	public void onCameraChange(final CameraPosition cameraPosition) {
		if (MapsFragment.getMapRotation(this.fragment) != cameraPosition.bearing)
			{
			MapsFragment.setMapRotation(this.fragment, cameraPosition.bearing);
			MapsFragment.refreshRotation(this.fragment);
			}
	}
}
