/*
 * Click handler for the fly mode dialog's OK view; it dismisses the dialog it was built with.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * 处理关闭对话框的点击操作
 *
 * @hide
 */
class DismissDialogClickListener implements View.OnClickListener {

    final FlyModeDialogRunnable owner;

    final AlertDialog dialog;

    /**
     * Set only while dismiss runs, so a click that arrives during that call does nothing.
     */
    boolean running;

    DismissDialogClickListener(FlyModeDialogRunnable owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (!this.running) {
            this.running = true;
            this.dialog.dismiss();
            this.running = false;
        }
    }
}
