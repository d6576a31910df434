/*
 * Handles the confirm click on the SD card format screen. It leaves the screen through the back
 * action, then asks CameraManager to format the SD card and report back through
 * FormatResultCallback.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.FormatType;
import com.talsavia.apps.pno.ui.CameraMiddleFormatSdcardFragment;

public class FormatSdcardClickListener implements View.OnClickListener {
    boolean busy;
    final CameraMiddleFormatSdcardFragment fragment;

    public FormatSdcardClickListener(CameraMiddleFormatSdcardFragment cameraMiddleFormatSdcardFragment) {
        this.fragment = cameraMiddleFormatSdcardFragment;
    }

    public void onClick(View v) {
        if (!this.busy) {
            this.busy = true;
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                activity.onBackPressed();
                // The format starts only while the fragment still has an activity, so a detached
                // fragment starts none. busy is cleared as soon as format returns, whether or not
                // the callback has fired.
                CameraManager.getInstance().format(new FormatResultCallback(this), FormatType.SDCARD);
            }
            this.busy = false;
        }
    }
}
