/*
 * Click handler that posts a GPS-count refresh onto the fragment's root view, so updateGpsCount
 * runs later on the UI thread, after the current event.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.LocationGpsWaitingDialogFragment;

public class GpsCountClickListener implements View.OnClickListener {
  final LocationGpsWaitingDialogFragment fragment;

  public GpsCountClickListener(LocationGpsWaitingDialogFragment fragment) {
    this.fragment = fragment;
  }

    @Override
    public void onClick(final View view) {
    final View root = fragment.getView();
        // With no root view, for example before it is created or after it is destroyed, the click
        // does nothing.
        if (root != null) {
            root.post(new GpsCountUpdater(this, root));
        }
    }
}
