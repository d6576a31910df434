/*
 * Background job that renders the three selected-way-point images, the marker and its left and
 * right labels, from layouts and hands each one to the fragment. Each image goes through the same
 * steps in turn: inflate off screen, draw to a bitmap, halve it, store it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.talsavia.apps.hc.bitmaps.UtilsBitmap;
import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.ui.MapsFragment;

/**
 * 加载相关图片
 * 这些图片都从xml转换而来
 */
public class MarkerBitmapLoader implements BackgroundRunnable {

    final MapsFragment fragment;
    final FragmentActivity activity;

    public MarkerBitmapLoader(MapsFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public Bundle doBackground() {
        View uavView = LayoutInflater.from(activity).inflate(R.layout.maps_selected_way_point, null);
        // The rendered view's size decides the bitmap size; a null or zero-sized result skips the
        // halving below.
        Bitmap uavBitmap = UtilsBitmap.loadBitmapFromView(uavView);
        // Halving uses integer division and no filtering, so for example 121x64 becomes 60x32.
        if (uavBitmap != null && uavBitmap.getWidth() > 0 && uavBitmap.getHeight() > 0) {
            uavBitmap = Bitmap.createScaledBitmap(uavBitmap, uavBitmap.getWidth() / 2,
                    uavBitmap.getHeight() / 2, false);
        }
        // The store happens even when the render failed, so the fragment can receive null here.
        MapsFragment.setSelectedWayPointBitmap(fragment, uavBitmap);

        View homeView = LayoutInflater.from(activity).inflate(R.layout.maps_selected_way_point_left, null);
        Bitmap homeBitmap = UtilsBitmap.loadBitmapFromView(homeView);
        if (homeBitmap != null && homeBitmap.getWidth() > 0 && homeBitmap.getHeight() > 0) {
            homeBitmap = Bitmap.createScaledBitmap(homeBitmap, homeBitmap.getWidth() / 2,
                    homeBitmap.getHeight() / 2, false);
        }
        // Same render, halve and store steps, for the left (height) label of a selected way point.
        MapsFragment.setSelectedWayPointLeftBitmap(fragment, homeBitmap);

        View positionView = LayoutInflater.from(activity).inflate(R.layout.maps_selected_way_point_right, null);
        Bitmap positionBitmap = UtilsBitmap.loadBitmapFromView(positionView);
        if (positionBitmap != null && positionBitmap.getWidth() > 0 && positionBitmap.getHeight() > 0) {
            positionBitmap = Bitmap.createScaledBitmap(positionBitmap, positionBitmap.getWidth() / 2,
                    positionBitmap.getHeight() / 2, false);
        }
        // Same steps again, for the right (delete) label of a selected way point.
        MapsFragment.setSelectedWayPointRightBitmap(fragment, positionBitmap);
        // Returns no Bundle; the results live only in the three bitmaps stored on the fragment.
        return null;
    }
}
