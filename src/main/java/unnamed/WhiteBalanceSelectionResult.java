/*
 * Applies the camera's current white balance to the list: it finds the first entry whose value
 * matches, marks it as the initial selection, then refreshes the list; a null result changes
 * nothing.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.WhiteBalance;
import com.talsavia.apps.pno.ui.CameraMiddleWhiteBalanceFragment;

public class WhiteBalanceSelectionResult implements CameraManager.Result {
	final CameraMiddleWhiteBalanceFragment fragment;
	final View view;
	
    public WhiteBalanceSelectionResult(CameraMiddleWhiteBalanceFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
    }

    @Override
    public void onResult(Object obj) {
        applyWhiteBalance((WhiteBalance) obj);
    }

    public void applyWhiteBalance(WhiteBalance res) {
        if (res != null) {
            // When no entry matches, the earlier initial selection stays, yet the refresh below
            // still runs.
            for (int i = 0; i < fragment.values.length; i++) {
                if (fragment.values[i] == res.getValue()) {
                    fragment.setInitSelection(i);
                    break;
                }
            }
            CameraMiddleWhiteBalanceFragment.callSuperUpdateSelection(fragment, view);
        }
    }
}
