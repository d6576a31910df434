/*
 * Applies the camera's current sharpness to the list: it finds the first entry whose value
 * matches, marks it as the initial selection, then refreshes the list; a null result changes
 * nothing.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Sharpness;
import com.talsavia.apps.pno.ui.CameraMiddleSharpnessFragment;

public class SharpnessSelectionResult implements CameraManager.Result {
	final CameraMiddleSharpnessFragment fragment;
	final View view;
	
    public SharpnessSelectionResult(CameraMiddleSharpnessFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
    }

    @Override
    public void onResult(Object obj) {
        applySharpness((Sharpness) obj);
    }

    public void applySharpness(Sharpness res) {
        if (res != null) {
            // When no entry matches, the earlier initial selection stays, yet the list refresh
            // below still runs.
            for (int i = 0; i < fragment.values.length; i++) {
                if (fragment.values[i] == res.getValue()) {
                    fragment.setInitSelection(i);
                    break;
                }
            }
            CameraMiddleSharpnessFragment.callSuperUpdateSelection(fragment, view);
        }
    }
}
