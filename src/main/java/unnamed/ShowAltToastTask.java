/*
 * Runnable that shows a short toast with a fixed string resource, using the stored activity as the
 * context, and hands it to MyActivity.toastShow for display.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.controller.LocationsManager;

public class ShowAltToastTask implements Runnable {

    final LocationsManager manager;
    final FragmentActivity activity;

    public ShowAltToastTask(LocationsManager manager, FragmentActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        MyActivity.toastShow(Toast.makeText(activity, 2131427618, Toast.LENGTH_SHORT));
    }
}
