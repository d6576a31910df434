package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;

/**
 * 确认选中位置的点击事件，设置位置后重置地图并返回。
 *
 * @hide
 */
public class ConfirmLocationClickListener implements View.OnClickListener {

    final MapsFragment fragment;
    /**
     * 选定的的纬度。
     */
    final double latitude;
    /**
     * 选中的经度。
     */
    final double longitude;

    /**
     * @param fragment  此{@link View.OnClickListener#onClick(android.view.View)}所执行的地图。
     * @param latitude  选中的纬度。
     * @param longitude 选中的经度。
     */
    public ConfirmLocationClickListener(MapsFragment fragment, double latitude, double longitude) {
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Deletes the way point at the location first, then redraws the map, then leaves the page.
     */
    @Override
    public void onClick(View view) {
        MapsFragment.deleteWayPoint(fragment, fragment.getActivity(), latitude, longitude);
        // The redraw runs before going back, so the map no longer shows the deleted point.
        MapsFragment.resetMapsFromView(fragment, fragment.getView());
        fragment.myOnBackPressed();
    }
}
