/*
 * Receives the outcome of an SD card format request and updates the camera screen accordingly.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.CameraFragment;

class FormatResultCallback implements Result {
    final FormatSdcardClickListener owner;

    FormatResultCallback(FormatSdcardClickListener formatSdcardClickListener) {
        this.owner = formatSdcardClickListener;
    }

    public void onResult(Object data) {
        // A result that is not a Boolean throws ClassCastException at this cast.
        handleFormatResult((Boolean) data);
    }

    public void handleFormatResult(Boolean success) {
        Fragment parent = this.owner.fragment.getParentFragment();
        // Left content and photo/movie mode are refreshed only when the parent is a
        // CameraFragment. The result message is shown either way, labelled with the format
        // fragment's title.
        if (parent instanceof CameraFragment) {
            CameraFragment cameraFragment = (CameraFragment) parent;
            cameraFragment.updateLeftContent();
            cameraFragment.updatePhotoMovieMode();
        }
        CameraManager.getInstance().showSettingResult(success, this.owner.fragment.title);
    }
}
