/*
 * Keeps the fragment's stored map rotation in step with the Baidu map's rotate value at the start,
 * during and at the end of any status change.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.talsavia.apps.pno.ui.MapsFragment;

public class BaiduRotationListener implements BaiduMap.OnMapStatusChangeListener {

    final MapsFragment fragment;

    public BaiduRotationListener(final MapsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Uses an exact float comparison: a change that only pans or zooms leaves rotate equal and
     * skips refreshRotation, while a turn from 0 to 15 stores 15 and refreshes.
     */
    private void handleRotation(final MapStatus mapStatus) {
        if (MapsFragment.getMapRotation(this.fragment) != mapStatus.rotate) {
            MapsFragment.setMapRotation(this.fragment, mapStatus.rotate);
            MapsFragment.refreshRotation(this.fragment);
        }
    }

    @Override
    public void onMapStatusChangeStart(final MapStatus mapStatus) {
        handleRotation(mapStatus);
    }

    @Override
    public void onMapStatusChange(final MapStatus mapStatus) {
        handleRotation(mapStatus);
    }

    @Override
    public void onMapStatusChangeFinish(final MapStatus mapStatus) {
        handleRotation(mapStatus);
    }
}
