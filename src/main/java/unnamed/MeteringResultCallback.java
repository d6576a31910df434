/*
 * Applies a metering value from a CameraManager result to the metering fragment's selection, then
 * refreshes that selection for the given view.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager.Metering;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.CameraMiddleMeteringFragment;

public class MeteringResultCallback implements Result {
    final CameraMiddleMeteringFragment fragment;
    final View view;

    public void onResult(Object data) {
        // Anything other than a Metering fails this cast; null slips through and is skipped.
        applyMetering((Metering) data);
    }

    public MeteringResultCallback(CameraMiddleMeteringFragment cameraMiddleMeteringFragment, View view) {
        this.fragment = cameraMiddleMeteringFragment;
        this.view = view;
    }

    public void applyMetering(Metering metering) {
        if (metering != null) {
            // The loop finds the first entry equal to the reported value and stops. For example,
            // values {0, 1, 2} with value 1 give index 1. An unmatched value keeps the previous
            // initial selection, though the selection is still redrawn.
            for (int i = 0; i < this.fragment.values.length; i++) {
                if (this.fragment.values[i] == metering.getValue()) {
                    this.fragment.setInitSelection(i);
                    break;
                }
            }
            CameraMiddleMeteringFragment.invokeSuperUpdateSelection(this.fragment, this.view);
        }
    }
}
