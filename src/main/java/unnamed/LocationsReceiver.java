/*
 * Broadcast receiver that, on any intent it receives, asks the manager to re-evaluate location
 * state through updateLocationState with the flag false; the intent's action and extras are not
 * read.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talsavia.apps.pno.controller.LocationsManager;

public class LocationsReceiver extends BroadcastReceiver {

    final LocationsManager manager;

    public LocationsReceiver(LocationsManager manager) {
        this.manager = manager;
    }

    public void onReceive(Context context, Intent intent)
    {
        LocationsManager.updateLocationState(this.manager, context, false);
    }
}
