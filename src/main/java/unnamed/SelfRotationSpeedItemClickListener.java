/*
 * Applies a self-rotation speed picked from the list: it leaves the screen through the back action
 * and then asks the camera manager to set the chosen speed, with a result callback.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.CameraMiddleSelfRotationSpeedFragment;

public class SelfRotationSpeedItemClickListener implements AdapterView.OnItemClickListener {
    
    final CameraMiddleSelfRotationSpeedFragment fragment;

    public SelfRotationSpeedItemClickListener(CameraMiddleSelfRotationSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> av, final View view, final int position, long id) {
        // 设置选中的速度
        if (position >= 0 && position < fragment.speedOptions.length) {
            FragmentActivity act = fragment.getActivity();
            if (act != null) {
                act.onBackPressed();
                CameraManager.Result result = new SelfRotationSpeedResult(this);
                CameraManager.getInstance().setSelfRotationSpeed(result, fragment.speedOptions[position]);
            }
        }
    }
}
