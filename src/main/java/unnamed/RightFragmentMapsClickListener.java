/*
 * Opens the maps screen by passing the fragment's activity to the navigation helper; that activity
 * is null if the fragment is detached.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraRightFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

//显示地图
public class RightFragmentMapsClickListener implements View.OnClickListener {

	final CameraRightFragment fragment;

	public RightFragmentMapsClickListener(CameraRightFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public void onClick(View view) {
        NavigateFragments.gotoMaps(fragment.getActivity());
    }
}
