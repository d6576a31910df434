/*
 * Heartbeat task for the map page. Its only work happens on the main thread, where it refreshes
 * the UAV markers using the fragment's current fly direction. The context and delay go unchanged
 * to the base class.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.pno.ui.MapsFragment;

/**
 * 心跳循环任务实现
 *
 * @hide
 */
public class HeartBeatTask extends HeartBeatTaskInterface {

    final MapsFragment fragment;
    final FragmentActivity activity;

    public HeartBeatTask(MapsFragment fragment, Context context, long delay, FragmentActivity activity) {
        super(context, delay);
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * Empty, so a beat does nothing off the main thread.
     */
    @Override
    public void doInBackgroundThread() {
    }

    @Override
    public void doInMainThread() {
        // Adds a UAV trail marker, turned to the current fly direction, on every beat.
        MapsFragment.refreshUavMarkers(fragment, activity, false, MapsFragment.getFlyDirection(fragment));
    }
}
