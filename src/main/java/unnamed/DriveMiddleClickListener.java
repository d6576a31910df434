/*
 * Click handler for the middle wheel of a drive screen. It reports the fragment's current
 * selection to the fragment's item listener, then asks a CameraFragment parent to refresh its left
 * content. The clicking flag drops nested clicks that arrive while a click is still being handled.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.DriveMiddleBaseWheelFragment;

public class DriveMiddleClickListener implements View.OnClickListener {
    boolean clicking;
    final DriveMiddleBaseWheelFragment fragment;

  public DriveMiddleClickListener(DriveMiddleBaseWheelFragment fragment) {
    this.fragment = fragment;
  }

    @Override
    public void onClick(View view) {
        if (!clicking) {
            // Set before any callback runs, so an onClick re-entered from inside those callbacks
            // on the same thread returns at once.
            clicking = true;
      if (fragment.itemClickListener != null) {
        // The selection index is passed as both the position and the id, and the adapter view
        // argument is null.
        fragment.itemClickListener.onItemClick(null, view, DriveMiddleBaseWheelFragment.getSelection(fragment),
                DriveMiddleBaseWheelFragment.getSelection(fragment));
            }

      // Only a CameraFragment parent is refreshed; any other parent, or none, is skipped.
      final Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment instanceof CameraFragment) {
                final CameraFragment x = (CameraFragment) parentFragment;
                x.updateLeftContent();
            }
            clicking = false;
        }
    }
}
