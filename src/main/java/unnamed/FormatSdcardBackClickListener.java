/*
 * Turns a click on the SD card format screen into the host activity's back action.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraMiddleFormatSdcardFragment;

public class FormatSdcardBackClickListener implements View.OnClickListener {
    boolean busy;
    final CameraMiddleFormatSdcardFragment fragment;

    public FormatSdcardBackClickListener(CameraMiddleFormatSdcardFragment cameraMiddleFormatSdcardFragment) {
        this.fragment = cameraMiddleFormatSdcardFragment;
    }

    /**
     * busy guards only against clicks that re-enter while onBackPressed is running. Without an
     * activity, because the fragment is detached, the click is ignored.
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
