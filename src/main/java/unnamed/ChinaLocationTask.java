/*
 * Background job that reads the latitude and longitude of a given Location and passes them, with a
 * Context, to LocationsManager.resetInChina.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.LocationsManager;

public class ChinaLocationTask
    implements BackgroundRunnable
{

    final LocationsManager manager;
    final Location location;
    final Context context;

    public ChinaLocationTask(LocationsManager locationsManager, Location currentLocation, Context appContext)
    {
        manager = locationsManager;
        location = currentLocation;
        context = appContext;
    }

    public Bundle doBackground()
    {
        // The location is read when the job runs, not when it is built, so it must not be null by
        // then.
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        manager.resetInChina(latitude, longitude, context);
        // No Bundle is produced; the work is done as a side effect on the manager.
        return null;
    }
}
