/*
 * Runnable that shows a long toast, through the manager's context, whose string resource is chosen
 * by a boolean flag.
 */
package unnamed;

import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.controller.LocationsManager;

public class BooleanToastTask implements Runnable {

    final LocationsManager manager;
    final boolean enabled;

    public BooleanToastTask(LocationsManager manager, boolean enabled) {
        this.manager = manager;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // The flag picks one of two string resource ids.
        int resId = this.enabled ? 2131427634 : 2131427635;
        // When the manager has no context, nothing is shown and no Toast is built.
        if (LocationsManager.getContext(this.manager) != null) {
            MyActivity.toastShow(Toast.makeText(LocationsManager.getContext(this.manager), resId, Toast.LENGTH_LONG));
        }
    }
}
