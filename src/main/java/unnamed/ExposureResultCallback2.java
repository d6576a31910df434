/*
 * Applies an exposure value from a CameraManager result to the exposure fragment's initial
 * selection, then redraws that fragment's selection for the given view.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager.Exposure;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.CameraMiddleExposureFragment;

public class ExposureResultCallback2 implements Result {
    final CameraMiddleExposureFragment fragment;
    final View view;

    public void onResult(Object data) {
        // Data that is not an Exposure throws ClassCastException here; null is accepted and then
        // skipped.
        applyExposure((Exposure) data);
    }

    public ExposureResultCallback2(CameraMiddleExposureFragment cameraMiddleExposureFragment, View view) {
        this.fragment = cameraMiddleExposureFragment;
        this.view = view;
    }

    public void applyExposure(Exposure exposure) {
        if (exposure != null) {
            // This is a linear search that stops at the first equal entry. For example, values {2,
            // 4, 6} with value 2 select index 0. If nothing matches, setInitSelection is not
            // called, yet the selection is redrawn anyway.
            for (int i = 0; i < this.fragment.values.length; i++) {
                if (this.fragment.values[i] == exposure.getValue()) {
                    this.fragment.setInitSelection(i);
                    break;
                }
            }
            CameraMiddleExposureFragment.invokeSuperUpdateSelection(this.fragment, this.view);
        }
    }
}
