/*
 * Confirms a system settings reset: it leaves the screen via the back action, then asks the camera
 * manager to reset with a SysResetResult callback, both only when an activity is attached.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.CameraMiddleSysResetFragment;

public class SysResetClickListener implements View.OnClickListener {
    boolean busy;

    final CameraMiddleSysResetFragment fragment;

    public SysResetClickListener(CameraMiddleSysResetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // busy is cleared before the reset result arrives, so it guards re-entrant clicks only,
        // not a pending reset.
        if (busy) {
            return;
        }
        busy = true;
        // 恢复默认值
        FragmentActivity act = fragment.getActivity();
        if (act != null) {
            // 返回
            act.onBackPressed();
            CameraManager.Result result = new SysResetResult(this);
            CameraManager.getInstance().resetSystemSettings(act, result);
        }
        busy = false;
    }
}
