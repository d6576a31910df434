/*
 * Runnable that resets the map fragment from the stored view when run, so the reset can be posted
 * rather than called directly.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;

public class ViewUpdateRunnable implements Runnable {

    final MapsFragment fragment;
    final View view;

    public ViewUpdateRunnable(MapsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        MapsFragment.resetMapsFromView(fragment, view);
    }
}
