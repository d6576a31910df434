/*
 * Runnable wrapper that lets LocationsManager.refreshLocations for the given manager be posted to
 * a Handler.
 */
package unnamed;

import com.talsavia.apps.pno.controller.LocationsManager;

public class LocationsUpdateTask implements Runnable {

    final LocationsManager manager;

    public LocationsUpdateTask(LocationsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        LocationsManager.refreshLocations(this.manager);
    }
}
