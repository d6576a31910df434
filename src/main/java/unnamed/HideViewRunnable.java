/*
 * Looks up one view in MyActivity on each run and sets it to GONE (8); when the layout has no such
 * view, nothing happens.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.MyActivity;

public class HideViewRunnable implements Runnable {
    final MyActivity activity;
    
    public HideViewRunnable(final MyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        final View viewById = this.activity.findViewById(2131558574);
        if (viewById != null) {
            viewById.setVisibility(8);
        }
    }
}
