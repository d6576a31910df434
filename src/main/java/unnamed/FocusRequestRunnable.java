/*
 * Deferred call that focuses the wrapped view through requestFocusFromTouch, which can focus it
 * even in touch mode.
 */
package unnamed;

import android.view.View;

public final class FocusRequestRunnable implements Runnable {
    final View view;
    
    public FocusRequestRunnable(final View view) {
        this.view = view;
    }
    
    @Override
    public void run() {
        this.view.requestFocusFromTouch();
    }
}
