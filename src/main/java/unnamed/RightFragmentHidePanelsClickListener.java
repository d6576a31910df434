/*
 * Hides both side panels of the parent CameraFragment and refreshes its toggles; each visibility
 * flag is set before its matching update call, and nothing happens when the parent is not a
 * CameraFragment.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraRightFragment;

public class RightFragmentHidePanelsClickListener implements View.OnClickListener {

    final CameraRightFragment fragment;

    public RightFragmentHidePanelsClickListener(CameraRightFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        Fragment pf = fragment.getParentFragment();
        if (pf instanceof CameraFragment) {
            CameraFragment cf = (CameraFragment) pf;
            View shadow = pf.getView();
            cf.setShowRight(false);
            cf.updateShowRight(shadow);
            cf.setShowLeft(false);
            cf.updateShowLeft(shadow);
            cf.updateToggles(shadow);
        }
    }
}
