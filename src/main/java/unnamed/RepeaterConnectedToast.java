/*
 * Posted by ConnectionStateUpdater when the repeater is no longer lost; shows the drone-connected
 * toast with duration 0 (Toast.LENGTH_SHORT) using the manager's context.
 */
package unnamed;

import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.UavManager;

class RepeaterConnectedToast implements Runnable {
    final ConnectionStateUpdater owner;

    RepeaterConnectedToast(ConnectionStateUpdater connectionStateUpdater) {
        owner = connectionStateUpdater;
    }

    public void run() {
        MyActivity.toastShow(Toast.makeText(UavManager.getContextOf(owner.manager), R.string.drone_connected, 0));
    }
}
