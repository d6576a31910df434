/*
 * Shows a short toast with a fixed string resource through MyActivity.toastShow;
 * ShowToastAndBackRunnable creates it and runs it on the UI thread.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;

class ToastShowRunnable implements Runnable {
    final ShowToastAndBackRunnable parent;
    final FragmentActivity activity;

    ToastShowRunnable(ShowToastAndBackRunnable parent, FragmentActivity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public void run() {
        MyActivity.toastShow(Toast.makeText(activity, 2131427632, Toast.LENGTH_SHORT));
    }
}
