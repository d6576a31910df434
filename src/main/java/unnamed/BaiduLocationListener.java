/*
 * Receives position fixes from the Baidu location SDK, converts their coordinates to WGS with
 * MapsManager.transBaiduToWgs, wraps them in a platform Location, stores it as the manager's
 * current location and then notifies the manager.
 */
package unnamed;

import android.location.Location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.pno.controller.LocationsManager;
import com.talsavia.apps.pno.controller.MapsManager;

public class BaiduLocationListener implements BDLocationListener {

    final LocationsManager manager;

    public BaiduLocationListener(LocationsManager manager) {
        this.manager = manager;
    }

    public void onReceiveLocation(BDLocation bdLocation)
    {
        // Only latitude and longitude are taken from the fix, so the Location built below carries
        // no accuracy, altitude or time.
        com.baidu.mapapi.model.LatLng baiduLatLng = new com.baidu.mapapi.model.LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        LatLng latLng = MapsManager.transBaiduToWgs(baiduLatLng);
        Location location = new Location("network");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        // Stored before the notification so the manager already holds the new position when
        // onBaiduLocationReceived runs.
        this.manager.setCurrentLocation(location);
        LocationsManager.onBaiduLocationReceived(this.manager);
    }
}
