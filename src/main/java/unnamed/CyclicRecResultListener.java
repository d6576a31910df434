/*
 * Rebuilds a CyclicRec from the int stored under "r" and passes the enum to the Result callback.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.CyclicRec;
import com.talsavia.apps.pno.controller.CameraManager.Result;

import oc.module.ResultListener;

public class CyclicRecResultListener implements ResultListener {

    final CameraManager manager;

    final Result result;

    public CyclicRecResultListener(CameraManager manager, Result result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // A missing key reads as 0 through Bundle.getInt, so CyclicRec.valueOf receives 0 in that
        // case rather than a skipped call.
        this.result.onResult(CyclicRec.valueOf(resultData.getInt("r")));
    }

}
