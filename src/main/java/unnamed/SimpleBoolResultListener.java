/*
 * Forwards the boolean stored under key "r" of a delivered Bundle to the Result callback given at
 * construction.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

import oc.module.ResultListener;

public class SimpleBoolResultListener implements ResultListener {

    final CameraManager cameraManager;

    final Result result;

    public SimpleBoolResultListener(CameraManager manager, Result result) {
        this.cameraManager = manager;
        this.result = result;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // The resultCode argument is not used. A missing key reads as false through the getBoolean
        // default, and a null Bundle throws NullPointerException.
        this.result.onResult(resultData.getBoolean("r"));
    }

}
