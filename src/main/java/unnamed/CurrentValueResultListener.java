/*
 * Ignores both the result code and the Bundle, and hands the CameraManager's cameraVersion field
 * to the Result callback instead.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

import oc.module.ResultListener;

public class CurrentValueResultListener implements ResultListener {

    final CameraManager cameraManager;

    final Result result;

    public CurrentValueResultListener(CameraManager manager, Result result) {
        this.cameraManager = manager;
        this.result = result;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // The value is read at delivery time, so it reflects whatever the manager holds then, even
        // when resultData is null.
        this.result.onResult(this.cameraManager.cameraVersion);
    }

}
