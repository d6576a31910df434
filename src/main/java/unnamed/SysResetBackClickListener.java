/*
 * Back button for the reset screen: it returns through the host activity's back action when
 * attached, and the busy flag is up only during that call, so it rejects only re-entrant clicks.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraMiddleSysResetFragment;

public class SysResetBackClickListener implements View.OnClickListener {
    boolean busy;

    final CameraMiddleSysResetFragment fragment;

    public SysResetBackClickListener(CameraMiddleSysResetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (busy) {
            return;
        }
        busy = true;
        FragmentActivity act = fragment.getActivity();
        if (act != null) {
            // 返回
            act.onBackPressed();
        }
        busy = false;
    }
}
