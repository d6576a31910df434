/*
 * Callback for uploading one way point. On every reply it clears the waiting flag and records the
 * outcome, without the counting FlyUpResultCallback does, and then posts WaypointUpResultRunnable
 * to the UI thread.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.ui.MapsFragment;

/**
 * 处理航点上传后的继续操作
 */
public class WaypointUpResultCallback implements UavManager.FlyCommandUpRequest.OnResult {

    final MapsFragment fragment;
    final FragmentActivity activity;
    final int index;

    public WaypointUpResultCallback(MapsFragment fragment, FragmentActivity activity, int index) {
        this.fragment = fragment;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onFinished(final boolean success) {
        fragment.uploadWaiting = false;
        fragment.uploadSent = success;
        activity.runOnUiThread(new WaypointUpResultRunnable(this, success));
    }
}
