/*
 * Panel listener created by MapsRouteConfirmClickListener. It finishes route editing, goes back,
 * shows the cancel-upload dialog, and queues the upload on the fragment's background module.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.hc.module.BackgroundData;

class MapsUploadCancelClickListener implements View.OnClickListener {
  final MapsRouteConfirmClickListener parent;

  MapsUploadCancelClickListener(MapsRouteConfirmClickListener parent) {
    this.parent = parent;
  }

    @Override
    public void onClick(View v) {
        // resetRoute saves the confirmed way points before the upload is queued, so this call must
        // stay first.
        parent.resetRoute();
        parent.fragment.myOnBackPressed();
        parent.fragment.showCancelUploadDialog(parent.activity, parent.view);
        // The upload runs off the click thread through doQueneTask, wrapped in a BackgroundData
        // with no extra data.
        parent.fragment.backgroundModule.doQueneTask(new BackgroundData(null, new MapsUploadBackgroundTask(this)));
    }
}
