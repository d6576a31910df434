/*
 * Bridges the height picker and the map. A picked value goes straight to the way point at the
 * stored coordinates, while edit opens a text editor whose result HeightEditResultListener
 * converts to meters before storing it.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.MapsHeightSetFragment;

/**
 * 封装高度的设置操作
 *
 * @hide
 */
public class HeightSetCallback implements MapsHeightSetFragment.OnHeightSet {
    /**
     * Map fragment whose way point height is set.
     */
    final MapsFragment fragment;
    /**
     * Used for strings, for unit settings, and as the context of the height update.
     */
    final FragmentActivity activity;
    /**
     * Coordinates of the way point, kept so the height is stored for that position.
     */
    final double latitude;
    final double longitude;

    public HeightSetCallback(MapsFragment fragment, FragmentActivity activity, double latitude,
                                 double longitude) {
        this.fragment = fragment;
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * The picked float is passed on as it is, with no unit conversion, unlike the typed-text path.
     */
    @Override
    public void height(float height) {
        MapsFragment.updateWayPointHeight(fragment, activity, latitude, longitude, height);
    }

    @Override
    public void edit() {
        // The editor gets the maps_height title, "0" as its starting text and the current unit
        // string.
        fragment.gotoEdit(new HeightEditResultListener(this), activity.getString(R.string.maps_height), "0",
                SettingsManager.getInstance().getMetersUnitString(activity));
    }
}
