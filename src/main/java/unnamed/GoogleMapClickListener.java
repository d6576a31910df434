/*
 * Forwards each tap on the Google map, with its coordinates, to MapsFragment.handleGoogleMapClick
 * along with the fragment and activity given at construction.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.pno.ui.MapsFragment;

public class GoogleMapClickListener implements OnMapClickListener
{
final MapsFragment fragment;
final FragmentActivity activity;

public GoogleMapClickListener(final MapsFragment fragment, final FragmentActivity activity)
	{
	this.fragment = fragment;
	this.activity = activity;
	}

@Override
public void onMapClick(final LatLng latLang)
	{
	MapsFragment.handleGoogleMapClick(this.fragment, latLang, this.activity);
	}
}
