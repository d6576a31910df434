/*
 * Runnable that hides the captured TextView with GONE, removing it from layout; because it touches
 * a view, it must run on the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.talsavia.apps.pno.ui.PictureTakenHelper;

public class HideTextRunnable implements Runnable {
    final PictureTakenHelper helper;
    final TextView view;

    public HideTextRunnable(PictureTakenHelper helper, TextView view) {
        this.helper = helper;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
