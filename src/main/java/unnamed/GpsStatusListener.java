/*
 * Listens for GPS engine events. When UtilsDebug.debug is set it logs first-fix time, start, stop
 * and satellite counts taken from the manager. Every satellite status event is passed to
 * LocationsManager.onGpsSatelliteStatus, whether or not debug is set.
 */
package unnamed;

import android.location.GpsStatus;
import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.LocationsManager;

public class GpsStatusListener implements GpsStatus.Listener {

    final LocationsManager manager;

    public GpsStatusListener(LocationsManager manager) {
        this.manager = manager;
    }

    public void onGpsStatusChanged(int event)
    {
        // Events other than the four handled fall through the switch and are ignored.
        switch (event) {
        case GpsStatus.GPS_EVENT_FIRST_FIX:
            if (UtilsDebug.debug) {
                // The manager is queried only for logging, so with debug off a first fix has no
                // effect.
                long firstFixTime = this.manager.getGpsFirstFixTime(LocationsManager.getContext(this.manager));
                Log.d(LocationsManager.tag, "gps fixed " + firstFixTime);
            }
            break;
        case GpsStatus.GPS_EVENT_STARTED:
            if (UtilsDebug.debug) {
                Log.d(LocationsManager.tag, "gps started ");
            }
            break;
        case GpsStatus.GPS_EVENT_STOPPED:
            if (UtilsDebug.debug) {
                Log.d(LocationsManager.tag, "gps stopped ");
            }
            break;
        case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
            if (UtilsDebug.debug) {
                int gpsCount = this.manager.getGpsUsedCount(LocationsManager.getContext(this.manager));
                int total = this.manager.getGpsCount(LocationsManager.getContext(this.manager));
                Log.d(LocationsManager.tag, "gps count " + gpsCount + "," + total);
            }
            // This call is outside the debug check, and satellite status is the only event that
            // reaches the manager.
            LocationsManager.onGpsSatelliteStatus(this.manager);
            break;
        }
    }
}
