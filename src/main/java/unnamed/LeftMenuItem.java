/*
 * Holds one left menu row's display data and its click action; the public fields are filled in
 * after construction.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.controller.SettingsManager.Item.IndexSwitcherSubItem;
import com.talsavia.apps.pno.ui.CameraLeftFragment;

public class LeftMenuItem {
    public View.OnClickListener clickListener;
    final CameraLeftFragment leftFragment;
    public int imageLevel;
    /**
     * Index into the left fragment's icons, as LeftItemAdapter reads it; imageLevel is applied to
     * the same icon.
     */
    public int imageResId;
    public IndexSwitcherSubItem subItem;
    public String text;

    public LeftMenuItem(CameraLeftFragment cameraLeftFragment) {
        this.leftFragment = cameraLeftFragment;
    }
}
