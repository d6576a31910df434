package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.controller.MapsManager;
import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.MapsRightFragment;

/**
 * Click handler that flips the map-rotation setting and then refreshes the rotate button shown in
 * the given view.
 */
public class RotateMapClickListener implements View.OnClickListener {
    final MapsRightFragment fragment;
    final FragmentActivity activity;
    final View view;

    public RotateMapClickListener(MapsRightFragment fragment, FragmentActivity activity, View view) {
        this.fragment = fragment;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Fragment parent = fragment.getParentFragment();
        // Only acts when hosted inside a MapsFragment; any other parent makes the click do
        // nothing.
        if (parent instanceof MapsFragment) {
            ((MapsFragment) parent).setCanRotateMap(!MapsManager.getInstance().getInitRotate(activity), activity);
            fragment.updateRotateMaps(view);
        }
    }
}
