/*
 * Runnable that shows the short connection-failure toast through MyActivity.toastShow, using the
 * manager's context.
 */
package unnamed;

import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.UavManager;

public class ConnectFailedToast implements Runnable {
    final UavManager manager;

    public ConnectFailedToast(UavManager object) {
        manager = object;
    }

    @Override
    public void run() {
        // When the manager has no context, no toast is made, since Toast.makeText needs one.
        if (UavManager.getContextOf(manager) != null) {
            MyActivity.toastShow(Toast.makeText(UavManager.getContextOf(manager), R.string.fail_connecting, Toast.LENGTH_SHORT));
        }
    }
}
