/*
 * Runnable that shows the short warning toast through MyActivity.toastShow, using the manager's
 * context.
 */
package unnamed;

import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.UavManager;

public class WarningToastRunnable implements Runnable {
    final UavManager manager;

    public WarningToastRunnable(UavManager object) {
        manager = object;
    }

    @Override
    public void run() {
        // Without a context, no toast is made, since Toast.makeText needs one.
        if (UavManager.getContextOf(manager) != null) {
            MyActivity.toastShow(Toast.makeText(UavManager.getContextOf(manager), R.string.warning_msg, Toast.LENGTH_SHORT));
        }
    }
}
