/*
 * Applies a Dzoom value from a CameraManager result to the Dzoom fragment's selection and redraws
 * its selection for the given view.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager.Dzoom;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.CameraMiddleDzoomFragment;

public class DzoomResultCallback2 implements Result {
    final CameraMiddleDzoomFragment fragment;
    final View view;

    public void onResult(Object data) {
        // Data that is not a Dzoom fails this cast; a null Dzoom is ignored below.
        applyDzoom((Dzoom) data);
    }

    public DzoomResultCallback2(CameraMiddleDzoomFragment cameraMiddleDzoomFragment, View view) {
        this.fragment = cameraMiddleDzoomFragment;
        this.view = view;
    }

    public void applyDzoom(Dzoom dzoom) {
        if (dzoom != null) {
            // The first entry equal to the value wins. For example, values {3, 5, 7} with value 7
            // give index 2. Without a match the old initial selection is kept, but the refresh
            // still runs.
            for (int i = 0; i < this.fragment.values.length; i++) {
                if (this.fragment.values[i] == dzoom.getValue()) {
                    this.fragment.setInitSelection(i);
                    break;
                }
            }
            CameraMiddleDzoomFragment.invokeSuperUpdateSelection(this.fragment, this.view);
        }
    }
}
