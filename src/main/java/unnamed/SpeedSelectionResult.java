/*
 * Shows the camera's current rotation speed in the list: it matches the Float result against the
 * options by exact equality, marks the first hit as the initial selection and refreshes.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.CameraMiddleSelfRotationSpeedFragment;

public class SpeedSelectionResult implements CameraManager.Result {
	final CameraMiddleSelfRotationSpeedFragment fragment;
	final View view;
	
    public SpeedSelectionResult(CameraMiddleSelfRotationSpeedFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
    }

    @Override
    public void onResult(Object obj) {
        // A null result throws NullPointerException at floatValue, since no null check comes
        // first.
        applySpeedSelection((Float) obj);
    }

    public void applySpeedSelection(Float res) {
        // Exact float comparison: a reported 1.5f selects an option of 1.5f, while any differing
        // value leaves the selection as it was.
        for (int i = 0; i < fragment.speedOptions.length; i++) {
            if (fragment.speedOptions[i] == res.floatValue()) {
            	fragment.setInitSelection(i);
                break;
            }
        }
        CameraMiddleSelfRotationSpeedFragment.callSuperUpdateSelection(fragment, view);
    }
}
