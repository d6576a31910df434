/*
 * Rebuilds a PhotoType from the int stored under "r" and passes the enum to the Result callback.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.PhotoType;
import com.talsavia.apps.pno.controller.CameraManager.Result;

import oc.module.ResultListener;

public class PhotoTypeResultListener implements ResultListener {

    final CameraManager manager;

    final Result result;

    public PhotoTypeResultListener(CameraManager manager, Result result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Bundle.getInt returns 0 when the key is missing, so PhotoType.valueOf is then called
        // with 0 rather than being skipped.
        this.result.onResult(PhotoType.valueOf(resultData.getInt("r")));
    }

}
