/*
 * Shows a short toast with a fixed string resource through MyActivity.toastShow, using the
 * activity given at construction, with no parent link.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;

public final class ToastShowThirdRunnable implements Runnable {
    final FragmentActivity activity;

    public ToastShowThirdRunnable(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyActivity.toastShow(Toast.makeText(activity, 2131427526, Toast.LENGTH_SHORT));
    }
}
