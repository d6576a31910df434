/*
 * Feeds a reported status into the left fragment's own status object and refreshes the left panel.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager.CurrentStatus;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.CameraLeftFragment;

public class StatusResultCallback implements Result {
    final CameraLeftFragment leftFragment;
    final View view;

    public void onResult(Object data) {
        applyStatus((CurrentStatus) data);
    }

    public StatusResultCallback(CameraLeftFragment leftFragment, View view) {
        this.leftFragment = leftFragment;
        this.view = view;
    }

    public void applyStatus(CurrentStatus status) {
        if (status != this.leftFragment.currentStatus) {
            // The fragment's currentStatus reference is never replaced; the held object is updated
            // through reset instead.
            this.leftFragment.currentStatus.reset(status);
        }
        // This runs on every result, including when the same object came back.
        CameraLeftFragment.refreshAllFor(this.leftFragment, this.view);
    }
}
