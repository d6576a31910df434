/*
 * Hands the boolean found under key "r" of a delivered Bundle to the Result callback given at
 * construction.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

import oc.module.ResultListener;

public class BoolResultDispatcher implements ResultListener {

    final CameraManager manager;
    
    final Result result;
    
    public BoolResultDispatcher(CameraManager manager, Result result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Nothing else in the Bundle is inspected. A null resultData throws NullPointerException,
        // and an absent key becomes false through the getBoolean default.
        this.result.onResult(resultData.getBoolean("r"));
    }

}
