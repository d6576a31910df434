/*
 * Applies an ISO value from a CameraManager result to the ISO fragment's selection and refreshes
 * that selection for the given view.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager.Iso;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.CameraMiddleIsoFragment;

public class IsoResultCallback implements Result {
    final CameraMiddleIsoFragment fragment;
    final View view;

    public void onResult(Object data) {
        // The cast fails for data that is not an Iso; null reaches applyIso and changes nothing.
        applyIso((Iso) data);
    }

    public IsoResultCallback(CameraMiddleIsoFragment cameraMiddleIsoFragment, View view) {
        this.fragment = cameraMiddleIsoFragment;
        this.view = view;
    }

    public void applyIso(Iso iso) {
        if (iso != null) {
            // This uses the first equal entry. For example, values {1, 2, 4} with value 4 select
            // index 2. With no match the selection index is left as it was, and the refresh still
            // happens.
            for (int i = 0; i < this.fragment.values.length; i++) {
                if (this.fragment.values[i] == iso.getValue()) {
                    this.fragment.setInitSelection(i);
                    break;
                }
            }
            CameraMiddleIsoFragment.invokeSuperUpdateSelection(this.fragment, this.view);
        }
    }
}
