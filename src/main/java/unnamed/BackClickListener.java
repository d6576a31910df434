/*
 * Turns a click into the host activity's back action for a wheel fragment.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraMiddleBaseWheelFragment;

public class BackClickListener implements View.OnClickListener {
    boolean busy;
    final CameraMiddleBaseWheelFragment fragment;

    public BackClickListener(CameraMiddleBaseWheelFragment cameraMiddleBaseWheelFragment) {
        this.fragment = cameraMiddleBaseWheelFragment;
    }

    /**
     * busy blocks only clicks that re-enter while onBackPressed runs. A detached fragment has no
     * activity, and the click then does nothing.
     */
    public void onClick(View v) {
        if (!this.busy) {
            this.busy = true;
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
            this.busy = false;
        }
    }
}
