/*
 * Toggles the parent CameraFragment's left panel from a button on the right panel. Without a
 * camera ping connection it only plays the rotate animation. With one, it flips the left-panel
 * flag, applies it to the parent's root view and refreshes the toggles. A parent that is not a
 * CameraFragment makes both branches do nothing.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraRightFragment;

//隐藏/显示左侧面板
public class RightFragmentToggleClickListener implements View.OnClickListener {

    final CameraRightFragment fragment;
    final FragmentActivity activity;

    public RightFragmentToggleClickListener(CameraRightFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Fragment pf = fragment.getParentFragment();
        if (!UavManager.getInstance().isCameraPingConnected()) {
        	if (pf instanceof CameraFragment) {
        		final CameraFragment cf = (CameraFragment) pf;
        		cf.playRotateAnimation(activity);
        	}
        } else {
        	if (pf instanceof CameraFragment) {
        		final CameraFragment cf = (CameraFragment) pf;
                View shadow = pf.getView();
                cf.setShowLeft(!cf.isShowLeft());
                cf.updateShowLeft(shadow);
                cf.updateToggles(shadow);
        	}
        }
    }
}
