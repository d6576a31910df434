/*
 * Delivers one long result under "r" to every Result queued in the manager's
 * movieRecordingTimeCallbacks list, then clears the list. All of this happens under
 * movieRecordingTimeLock.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;

import oc.module.ResultListener;

public class PendingLongDispatcher implements ResultListener {

    final CameraManager cameraManager;

    public PendingLongDispatcher(CameraManager manager) {
        this.cameraManager = manager;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        synchronized (this.cameraManager.movieRecordingTimeLock) {
            for (int i = 0; i < this.cameraManager.movieRecordingTimeCallbacks.size(); ++i) {
                this.cameraManager.movieRecordingTimeCallbacks.get(i).onResult(resultData.getLong("r"));
            }
            // Clearing inside the same lock means each queued callback fires once for this
            // delivery, provided other code adds entries under the same lock.
            this.cameraManager.movieRecordingTimeCallbacks.clear();
        }
    }

}
