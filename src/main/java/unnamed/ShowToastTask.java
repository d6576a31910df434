/*
 * Builds a short-duration toast from the held activity and message and hands it to
 * MyActivity.toastShow.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.controller.AccountManager;

public class ShowToastTask implements Runnable {

    final AccountManager manager;

    final FragmentActivity activity;

    final String message;

    public ShowToastTask(AccountManager manager, FragmentActivity activity, String message) {
        this.manager = manager;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Toast.makeText needs a thread with a Looper, so run() must execute on such a thread,
        // typically the UI thread.
        MyActivity.toastShow(Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT));
    }

}
