/*
 * Opens one of thirteen camera settings screens on the CameraFragment, chosen by the index fixed
 * at construction, and passes the menu item's text along. Index 0 opens photo mode and index 12
 * the SD card format screen. Any index outside 0 to 12 makes the click do nothing.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraLeftFragment;

public class LeftMenuClickListener implements View.OnClickListener {
    final CameraLeftFragment leftFragment;
    final int index;
    final CameraFragment cameraFragment;
    final LeftMenuItem item;

    public LeftMenuClickListener(CameraLeftFragment leftFragment, int index, CameraFragment cameraFragment, LeftMenuItem memuitem) {
        this.leftFragment = leftFragment;
        this.index = index;
        this.cameraFragment = cameraFragment;
        this.item = memuitem;
    }

    public void onClick(View view) {
        // item.text is read at click time, so text changed on the item after construction is what
        // gets passed. For example, index 6 calls gotoIso with whatever text the item holds at the
        // moment of the click.
        if (this.index == 0) {
            this.cameraFragment.gotoPhotoMode(this.item.text);
        } else if (this.index == 1) {
            this.cameraFragment.gotoPhotoType(this.item.text);
        } else if (this.index == 2) {
            this.cameraFragment.gotoPhotoSize(this.item.text);
        } else if (this.index == 3) {
            this.cameraFragment.gotoMovieMode(this.item.text);
        } else if (this.index == 4) {
            this.cameraFragment.gotoMovieRecordSize(this.item.text);
        } else if (this.index == 5) {
            this.cameraFragment.gotoMetering(this.item.text);
        } else if (this.index == 6) {
            this.cameraFragment.gotoIso(this.item.text);
        } else if (this.index == 7) {
            this.cameraFragment.gotoExposure(this.item.text);
        } else if (this.index == 8) {
            this.cameraFragment.gotoWB(this.item.text);
        } else if (this.index == 9) {
            this.cameraFragment.gotoSharpness(this.item.text);
        } else if (this.index == 10) {
            this.cameraFragment.gotoAntiFlicker(this.item.text);
        } else if (this.index == 11) {
            this.cameraFragment.gotoSysReset(this.item.text);
        } else if (this.index == 12) {
            this.cameraFragment.gotoFormatSdcard(this.item.text);
        }
    }
}
