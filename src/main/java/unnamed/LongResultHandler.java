/*
 * Passes the long stored under key "r" of a delivered Bundle to the held CameraManager.Result
 * callback.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

import oc.module.ResultListener;

public class LongResultHandler implements ResultListener {

    final CameraManager cameraManager;

    final Result result;

    public LongResultHandler(CameraManager manager, Result result) {
        this.cameraManager = manager;
        this.result = result;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // resultCode is not read. Bundle.getLong returns 0 for a missing key, so an absent value
        // looks the same as a real zero.
        this.result.onResult(resultData.getLong("r"));
    }

}
