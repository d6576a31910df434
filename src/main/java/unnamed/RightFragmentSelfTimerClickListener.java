/*
 * Opens the self-timer screen by handing the fragment's activity to the navigation helper; a
 * detached fragment passes null there.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraRightFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

// 自拍
public class RightFragmentSelfTimerClickListener implements View.OnClickListener {

    final CameraRightFragment fragment;

    public RightFragmentSelfTimerClickListener(CameraRightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NavigateFragments.gotoSelfTimer(fragment.getActivity());
    }
}
