/*
 * Background job that renders a distance label for a map position into a bitmap and hands it to
 * the fragment. It measures from the device's last known WGS location, formats the distance in the
 * user's chosen unit, draws a layout off screen and halves it. All of this happens while it holds
 * the fragment's distance lock.
 */
package unnamed;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.hc.bitmaps.UtilsBitmap;
import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.hc.util.UtilsMaps;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.LocationsManager;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.MapsFragment;

/**
 * 生成距离标签的离屏渲染类
 */
public class DistanceLabelLoader implements BackgroundRunnable {

    final MapsFragment fragment;
    final FragmentActivity activity;
    final LatLng position;

    public DistanceLabelLoader(MapsFragment fragment, FragmentActivity activity, LatLng position) {
        this.fragment = fragment;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public Bundle doBackground() {
        // Everything, including the final store, runs inside the lock object the fragment returns,
        // so runs that get the same lock are serialized.
        synchronized (MapsFragment.getDistanceLock(fragment)) {
            Location myCurrentLocation = LocationsManager.getInstance().getLastCurrentLocationWgs(activity);
            UtilsMaps.Transform transform = new UtilsMaps.Transform();
            double distance = transform.getDistance(position.latitude, position.longitude, myCurrentLocation.getLatitude(), myCurrentLocation.getLongitude());
            View view = LayoutInflater.from(activity).inflate(R.layout.maps_uav_location, null);
            TextView textView = (TextView) view.findViewById(R.id.index);
            // The meter distance is converted to the user's unit and paired with that unit's label
            // in the maps_marked string.
            final String labelDistance = activity.getString(R.string.maps_marked, SettingsManager.getInstance().getValueFromMetersValue(activity, distance), SettingsManager.getInstance().getMetersUnitString(activity));
            textView.setText(labelDistance);
            Bitmap bitmapDraw = UtilsBitmap.loadBitmapFromView(view);
            // Only a non-null bitmap with both sides positive is halved; integer division turns
            // 201x80 into 100x40. A null or empty render is stored unchanged.
            if (bitmapDraw != null && bitmapDraw.getWidth() > 0 && bitmapDraw.getHeight() > 0) {
                bitmapDraw = Bitmap.createScaledBitmap(bitmapDraw, bitmapDraw.getWidth() / 2, bitmapDraw.getHeight() / 2, false);
            }
            MapsFragment.setDistanceLabelBitmap(fragment, bitmapDraw);
            // Returns no Bundle; the result travels only through the bitmap stored on the
            // fragment.
            return null;
        }
    }
}
