/*
 * Runnable that resets the maps of the MapsManager singleton, using the activity captured when the
 * task was created.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.pno.controller.LocationsManager;
import com.talsavia.apps.pno.controller.MapsManager;

public class MapsResetTask
    implements Runnable
{

    final LocationsManager manager;
    final FragmentActivity activity;

    public MapsResetTask(LocationsManager locationsManager, FragmentActivity fragmentActivity)
    {
        manager = locationsManager;
        activity = fragmentActivity;
    }

    public void run()
    {
        // The activity passed in at construction is used, not whatever activity is current when
        // the task runs.
        MapsManager.getInstance().resetMaps(activity);
    }
}
