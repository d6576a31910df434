/*
 * Handles the reset outcome: it refreshes the parent CameraFragment's left panel when there is
 * one, then shows the Boolean result with the reset screen's title through the camera manager.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.CameraFragment;

class SysResetResult implements CameraManager.Result {
	final SysResetClickListener owner;
	
    SysResetResult(SysResetClickListener listener) {
    	this.owner = listener;
	}
    
    @Override
    public void onResult(Object obj) {
        Boolean res = (Boolean) obj;
        applyResetResult(res);
    }

    public void applyResetResult(final Boolean res) {
        Fragment fgmt = owner.fragment.getParentFragment();
        if (fgmt instanceof CameraFragment) {
            ((CameraFragment) fgmt).updateLeftContent();
        }
        // Runs even when the parent is not a CameraFragment, so the result is always shown.
        CameraManager.getInstance().showSettingResult(res, owner.fragment.title);
    }
}
