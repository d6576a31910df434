/*
 * Receives platform location updates for a LocationsManager, stores each new position as current
 * and reschedules the manager's refresh task; the status and provider callbacks only log when
 * UtilsDebug.debug is set.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.LocationsManager;

public class LocationsListener implements LocationListener {

    final LocationsManager owner;

    public LocationsListener(LocationsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (UtilsDebug.debug) {
            // The location may be null here, so its provider is read only when it is present.
            String provider = location != null ? location.getProvider() : null;
            Log.d(LocationsManager.tag, "location onLocationChanged " + provider);
        }
        // Stored even when null; setCurrentLocation decides what a null location means.
        this.owner.setCurrentLocation(location);
        // Without a handler host nothing is rescheduled, but the location has still been stored.
        if (LocationsManager.getHandlerHost(this.owner) != null) {
            Handler handler = LocationsManager.getHandlerHost(this.owner).getHandler();
            // Removing before posting leaves at most one pending refresh on this handler and
            // pushes it back. With a refreshInterval of 5000 ms and fixes every 2 s, the refresh
            // keeps being postponed and runs 5 s after the last fix.
            handler.removeCallbacks(owner.refreshTask);
            handler.postDelayed(owner.refreshTask, owner.refreshInterval);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        if (UtilsDebug.debug) {
            Log.d(LocationsManager.tag, "location onStatusChanged " + provider + "," + status);
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        if (UtilsDebug.debug) {
            Log.d(LocationsManager.tag, "location onProviderEnabled " + provider);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (UtilsDebug.debug) {
            Log.d(LocationsManager.tag, "location onProviderDisabled " + provider);
        }
    }

}
