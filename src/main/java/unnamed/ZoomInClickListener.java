/*
 * Click listener that asks MapsManager to zoom the map in, passing the fragment's activity; the
 * clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.MapsManager;
import com.talsavia.apps.pno.ui.MapsFragment;

/**
 * @hide
 */
public class ZoomInClickListener implements View.OnClickListener {

    final MapsFragment fragment;

    public ZoomInClickListener(MapsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MapsManager.getInstance().zoomIn(fragment.getActivity());
    }
}
