/*
 * Turns a finished task's Bundle into a single long, taken from "r", for the stored Result
 * callback.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

import oc.module.ResultListener;

public class LongResultListener implements ResultListener {

    final CameraManager cameraManager;

    final Result result;

    public LongResultListener(CameraManager manager, Result result) {
        this.cameraManager = manager;
        this.result = result;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Only resultData matters here. A Bundle lacking "r" delivers 0L, and a null Bundle throws
        // NullPointerException.
        this.result.onResult(resultData.getLong("r"));
    }

}
