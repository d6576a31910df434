/*
 * Runnable that shows a short toast with a fixed string resource id on the stored activity,
 * passing it to MyActivity.toastShow rather than calling show on it directly.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.controller.LocationsManager;

public class ShowToastTask2 implements Runnable {

    final LocationsManager manager;
    final FragmentActivity activity;

    public ShowToastTask2(LocationsManager manager, FragmentActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        MyActivity.toastShow(Toast.makeText(activity, 2131427617, Toast.LENGTH_SHORT));
    }
}
