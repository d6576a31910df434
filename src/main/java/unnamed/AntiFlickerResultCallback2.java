/*
 * Matches an anti-flicker value delivered through CameraManager's Result callback to a row of the
 * anti-flicker fragment, then refreshes that fragment's selection display for the given view.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager.AntiFlicker;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.CameraMiddleAntiFlickerFragment;

public class AntiFlickerResultCallback2 implements Result {
    final CameraMiddleAntiFlickerFragment fragment;
    final View view;

    public void onResult(Object data) {
        // The cast throws ClassCastException for data that is not an AntiFlicker; a null result
        // passes the cast and is ignored below.
        applyAntiFlicker((AntiFlicker) data);
    }

    public AntiFlickerResultCallback2(CameraMiddleAntiFlickerFragment cameraMiddleAntiFlickerFragment, View view) {
        this.fragment = cameraMiddleAntiFlickerFragment;
        this.view = view;
    }

    public void applyAntiFlicker(AntiFlicker antiFlicker) {
        if (antiFlicker != null) {
            // This picks the first index whose entry equals the reported value. For example,
            // values {3, 5, 7} with value 5 select index 1. With no match the earlier initial
            // selection stays, and the display is still refreshed.
            for (int i = 0; i < this.fragment.values.length; i++) {
                if (this.fragment.values[i] == antiFlicker.getValue()) {
                    this.fragment.setInitSelection(i);
                    break;
                }
            }
            CameraMiddleAntiFlickerFragment.updateSelectionFor(this.fragment, this.view);
        }
    }
}
