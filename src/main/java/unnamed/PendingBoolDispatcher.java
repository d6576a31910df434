/*
 * Delivers one boolean result under "r" to every Result queued in the manager's
 * movieRecordingCallbacks list, then empties the list. All of this happens while holding
 * movieRecordingLock.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;

import oc.module.ResultListener;

public class PendingBoolDispatcher implements ResultListener {

    final CameraManager cameraManager;

    public PendingBoolDispatcher(CameraManager manager) {
        this.cameraManager = manager;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        synchronized (this.cameraManager.movieRecordingLock) {
            // size() is re-read on every pass, so an entry appended during the loop is also called
            // before the clear.
            for (int i = 0; i < this.cameraManager.movieRecordingCallbacks.size(); ++i) {
                this.cameraManager.movieRecordingCallbacks.get(i).onResult(resultData.getBoolean("r"));
            }
            this.cameraManager.movieRecordingCallbacks.clear();
        }
    }

}
