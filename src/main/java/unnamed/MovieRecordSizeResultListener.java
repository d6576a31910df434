/*
 * Rebuilds a MovieRecordSize from the int under "r" and hands the enum to the Result callback.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.MovieRecordSize;
import com.talsavia.apps.pno.controller.CameraManager.Result;

import oc.module.ResultListener;

public class MovieRecordSizeResultListener implements ResultListener {

    final CameraManager manager;

    final Result result;

    public MovieRecordSizeResultListener(CameraManager manager, Result result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // This reverses ReadCurrentStatusTask, which stores MovieRecordSize.getValue() under "r".
        // A missing key reaches valueOf as 0, because getInt defaults to 0.
        this.result.onResult(MovieRecordSize.valueOf(resultData.getInt("r")));
    }

}
