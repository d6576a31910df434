/*
 * Makes the countdown TextView visible and shows the captured number as decimal text, so 3 becomes
 * "3"; because it touches a view, it belongs on the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.talsavia.apps.pno.ui.PictureTakenHelper;

public class ShowCountdownRunnable implements Runnable {
    final PictureTakenHelper helper;
    final TextView view;
    final long value;

    public ShowCountdownRunnable(PictureTakenHelper helper, TextView view, long value) {
        this.helper = helper;
        this.view = view;
        this.value = value;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
        view.setText(String.valueOf(value));
    }
}
