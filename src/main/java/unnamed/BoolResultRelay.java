/*
 * Forwards the "r" boolean of an incoming Bundle straight to the Result callback it was built
 * with.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

import oc.module.ResultListener;

public class BoolResultRelay implements ResultListener {

    final CameraManager manager;
    
    final Result result;
    
    public BoolResultRelay(CameraManager manager, Result result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Only the Bundle feeds the callback, not resultCode. A missing key is read as false,
        // because Bundle.getBoolean defaults to false.
        this.result.onResult(resultData.getBoolean("r"));
    }

}
