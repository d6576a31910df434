/*
 * Builds and shows a cancelable dialog that lists the fly modes, with the item for the UAV's
 * current mode selected. The dialog's OK view dismisses it through DismissDialogClickListener,
 * which also keeps a reference back to this runnable.
 */
package unnamed;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.MapsManager;
import com.talsavia.apps.pno.controller.UavManager;

/**
 * 封装显示飞行模式对话框的过程
 *
 * @hide
 */
public final class FlyModeDialogRunnable implements Runnable {

    final FragmentActivity activity;

    public FlyModeDialogRunnable(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.CustomTibetDialog).setCancelable(true).create();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.fly_mode_dialog, null);
        View confirmView = contentView.findViewById(R.id.ok);
        // The listener only needs the dialog instance, which already exists because create ran on
        // the line above.
        confirmView.setOnClickListener(new DismissDialogClickListener(this, dialog));
        // The current mode is read as its int value and compared in turn with the value of each
        // known mode. Only the six compared modes map to an item; any other value leaves every
        // item unselected.
        int flyMode = UavManager.getInstance().getFlyParams().getFlyMode().getValue();
        if (flyMode == MapsManager.FlyMode.MODE_1_GPS.getValue()) {
            contentView.findViewById(R.id.fly_mode_01).setSelected(true);
        } else if (flyMode == MapsManager.FlyMode.MODE_2_GESTURE.getValue()) {
            contentView.findViewById(R.id.fly_mode_02).setSelected(true);
        } else if (flyMode == MapsManager.FlyMode.MODE_3_POINT.getValue()) {
            contentView.findViewById(R.id.fly_mode_03).setSelected(true);
        } else if (flyMode == MapsManager.FlyMode.MODE_5_WAY_POINTS.getValue()) {
            contentView.findViewById(R.id.fly_mode_05).setSelected(true);
        } else if (flyMode == MapsManager.FlyMode.MODE_6_BACK.getValue()) {
            contentView.findViewById(R.id.fly_mode_06).setSelected(true);
        } else if (flyMode == MapsManager.FlyMode.MODE_8_FLY_HEADLESS.getValue()) {
            contentView.findViewById(R.id.fly_mode_08).setSelected(true);
        }
        // Setting the view on the created dialog still takes effect, because show has not run yet.
        dialog.setView(contentView);
        dialog.show();
    }

}
