/*
 * Confirms the wheel's current index as the chosen item by reporting it to the fragment's item
 * click listener. It then asks a parent CameraFragment to refresh the left panel so the panel
 * reflects the choice.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraMiddleBaseWheelFragment;

public class WheelSelectClickListener implements View.OnClickListener {
    boolean busy;
    final CameraMiddleBaseWheelFragment fragment;

    public WheelSelectClickListener(CameraMiddleBaseWheelFragment cameraMiddleBaseWheelFragment) {
        this.fragment = cameraMiddleBaseWheelFragment;
    }

    public void onClick(View v) {
        // busy only blocks clicks that arrive while this handler is still running; it is cleared
        // before returning.
        if (!this.busy) {
            this.busy = true;
            if (this.fragment.itemClickListener != null) {
                // The AdapterView argument is null, and the current index is used as both position
                // and id.
                this.fragment.itemClickListener.onItemClick(null, v, CameraMiddleBaseWheelFragment.currentIndexOf(this.fragment), (long) CameraMiddleBaseWheelFragment.currentIndexOf(this.fragment));
            }
            Fragment parent = this.fragment.getParentFragment();
            if (parent instanceof CameraFragment) {
                ((CameraFragment) parent).updateLeftContent();
            }
            this.busy = false;
        }
    }
}
