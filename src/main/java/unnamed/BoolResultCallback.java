/*
 * Relays a finished task's Bundle to the wrapped CameraManager.Result as a single boolean, the one
 * stored under "r".
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

import oc.module.ResultListener;

public class BoolResultCallback implements ResultListener {

    final CameraManager cameraManager;

    final Result result;

    public BoolResultCallback(CameraManager manager, Result result) {
        this.cameraManager = manager;
        this.result = result;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // The resultCode argument plays no part. If the key is absent, Bundle.getBoolean yields
        // false, so callers cannot tell "no value" from a false answer.
        this.result.onResult(resultData.getBoolean("r"));
    }

}
