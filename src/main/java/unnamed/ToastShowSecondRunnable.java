/*
 * Shows a short toast with a fixed string resource through MyActivity.toastShow;
 * ShowSecondToastAndBackRunnable creates it and runs it on the UI thread.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;

class ToastShowSecondRunnable implements Runnable {
    final ShowSecondToastAndBackRunnable parent;
    final FragmentActivity activity;

    ToastShowSecondRunnable(ShowSecondToastAndBackRunnable parent, FragmentActivity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public void run() {
        MyActivity.toastShow(Toast.makeText(activity, 2131427633, Toast.LENGTH_SHORT));
    }
}
