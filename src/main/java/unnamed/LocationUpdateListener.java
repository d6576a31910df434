/*
 * Each location change reschedules LocationThrottleRunnable on the fragment's background handler,
 * and may also run it at once. That runnable posts LocationRefreshRunnable to the UI thread, which
 * redraws the current location. The Location passed in is never read; only the timing matters.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.pno.ui.MapsFragment;

/**
 * 位置变化时节流刷新当前位置：
 * 距上次刷新超过{@link #minInterval}毫秒时立即刷新，
 * 否则在{@link #delay}毫秒后延迟刷新。
 */
public class LocationUpdateListener implements LocationListener {

    final MapsFragment fragment;

    final FragmentActivity activity;

    long minInterval;
    long delay;

    /**
     * Created once in the constructor and reused, so removeCallbacks can find earlier posts of the
     * same object.
     */
    Runnable throttledRunnable;

    /**
     * Starts at 0, so the first change always fires at once; a delayed fire does not update it.
     */
    long lastFireTime;

    public LocationUpdateListener(MapsFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
        throttledRunnable = new LocationThrottleRunnable(this);
        minInterval = 300;
        delay = 500;
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Without a background module there is no handler, so the change is dropped.
        if (fragment.backgroundModule == null) {
            return;
        }
        Handler handler = fragment.backgroundModule.getHandler();
        handler.removeCallbacks(throttledRunnable);
        handler.postDelayed(throttledRunnable, delay);
        // Example: changes at 1000, 1100 and 1200 ms. The first fires at once and sets
        // lastFireTime to 1000. The next two are only 100 and 200 ms later, so each just reposts
        // the delayed run, which fires at 1700 if nothing else arrives.
        if (System.currentTimeMillis() - lastFireTime > minInterval) {
            lastFireTime = System.currentTimeMillis();
            handler.removeCallbacks(throttledRunnable);
            synchronized (throttledRunnable) {
                throttledRunnable.run();
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
