/*
 * Result callback for one way point upload: it clears the fragment's waiting flag, counts the
 * reply and posts the UI-side update with the outcome.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.ui.MapsFragment;

/**
 * 航点上传结果回调，成功时在 UI 线程刷新航点。
 *
 * @hide
 */
public class FlyUpResultCallback implements UavManager.FlyCommandUpRequest.OnResult {
    final MapsFragment fragment;
    final FragmentActivity activity;
    final int index;

    public FlyUpResultCallback(MapsFragment fragment, FragmentActivity activity, int index) {
        this.fragment = fragment;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onFinished(final boolean success) {
        fragment.uploadWaiting = false;
        // The post-increment compares the old index. With uploadIndex 2 and uploadCount 3, the
        // test 2<3 records success and the index becomes 3; the next reply sees 3<3 and leaves
        // uploadSent alone, though the index still rises.
        if (fragment.uploadIndex++ < fragment.uploadCount) {
            fragment.uploadSent = success;
        }
        activity.runOnUiThread(new FlyUpResultRunnable(this, success));
    }
}
