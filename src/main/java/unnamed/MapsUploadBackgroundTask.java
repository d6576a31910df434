/*
 * Background job queued by MapsUploadCancelClickListener. It uploads the way points using the
 * fragment, activity and view held by the route-confirm listener.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.ui.MapsFragment;

class MapsUploadBackgroundTask implements BackgroundRunnable {
  final MapsUploadCancelClickListener parent;

  MapsUploadBackgroundTask(MapsUploadCancelClickListener parent) {
    this.parent = parent;
  }

    @Override
    public Bundle doBackground() {
        MapsFragment.uploadWayPoints(parent.parent.fragment, parent.parent.activity, parent.parent.view);
        // No Bundle is returned to the background module.
        return null;
    }
}
