/*
 * Compares a newly reported camera status with values cached on the left fragment and writes any
 * new values back. The left menu is rebuilt only when at least one of them moved.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.CurrentStatus;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.CameraLeftFragment;

public class LeftStatusUpdater implements Result {
    final CameraLeftFragment leftFragment;
    final CameraManager manager;
    final View view;

    public void onResult(Object data) {
        updateFromStatus((CurrentStatus) data);
    }

    public LeftStatusUpdater(CameraLeftFragment leftFragment, CameraManager manager, View view) {
        this.leftFragment = leftFragment;
        this.manager = manager;
        this.view = view;
    }

    // Rebuilds the left items when metering, photo type or movie mode changed
    public void updateFromStatus(CurrentStatus status) {
        boolean needRebuild = false;
        // A null status leaves the cache untouched and rebuilds nothing.
        if (status != null) {
            boolean changed;
            int metering = this.manager.getMetering(status).getValue();
            if (metering != this.leftFragment.meteringValue) {
                this.leftFragment.meteringValue = metering;
                changed = true;
            } else {
                changed = false;
            }
            // All three checks always run, so every cached value is refreshed even after an
            // earlier one has already changed.
            int photoType = this.manager.getPhotoType(status).getValue();
            if (photoType != this.leftFragment.photoType) {
                this.leftFragment.photoType = photoType;
                changed = true;
            }
            // Movie mode is derived from the cyclic-record setting and cached in delayValue.
            int movieMode = this.manager.getMovieMode(this.manager.getMovieCyclicRec(status)).getValue();
            if (movieMode != this.leftFragment.delayValue) {
                this.leftFragment.delayValue = movieMode;
                needRebuild = true;
            } else {
                // For example, with metering and movie mode unchanged but photo type changed,
                // changed is true and a rebuild still happens.
                needRebuild = changed;
            }
            if (needRebuild) {
                CameraLeftFragment.rebuildItemsFor(this.leftFragment, this.view);
            }
        }
    }
}
