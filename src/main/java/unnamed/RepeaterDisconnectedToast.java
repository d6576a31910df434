/*
 * Posted by ConnectionStateUpdater when the repeater becomes lost; shows the drone-disconnected
 * toast with duration 0 (Toast.LENGTH_SHORT) using the manager's context.
 */
package unnamed;

import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.UavManager;

class RepeaterDisconnectedToast implements Runnable {
    final ConnectionStateUpdater owner;

    RepeaterDisconnectedToast(ConnectionStateUpdater connectionStateUpdater) {
        owner = connectionStateUpdater;
    }

    public void run() {
        MyActivity.toastShow(Toast.makeText(UavManager.getContextOf(owner.manager), R.string.drone_disconnected, 0));
    }
}
