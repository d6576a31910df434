/*
 * Starts the shutter sequence: it steps the countdown, and when the helper's timingActive flag is
 * set it hands control to ShutterStartRunnable on the UI thread. That chain reads the views,
 * bitmap and ids stored here through its parent reference.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsavia.apps.hc.bitmaps.CachedImageAdapter;
import com.talsavia.apps.pno.ui.PictureTakenHelper;
import com.talsavia.apps.pno.ui.VideoPlayerHelper;

public class ShutterEffectRunnable implements Runnable {
    final PictureTakenHelper helper;
    final FragmentActivity activity;
    final Handler handler;
    final TextView textView;
    final FrameLayout layout;
    final VideoPlayerHelper helper1;
    final Runnable runnable;
    final CachedImageAdapter adapter;
    final Bitmap bitmap;
    final ImageView imageView;
    final int soundId;
    final int streamId;

    public ShutterEffectRunnable(PictureTakenHelper helper, FragmentActivity activity, Handler handler, TextView textView, FrameLayout layout, VideoPlayerHelper helper1, Runnable runnable, CachedImageAdapter adapter, Bitmap bitmap, ImageView imageView, int soundId, int streamId) {
        this.helper = helper;
        this.activity = activity;
        this.handler = handler;
        this.textView = textView;
        this.layout = layout;
        this.helper1 = helper1;
        this.runnable = runnable;
        this.adapter = adapter;
        this.bitmap = bitmap;
        this.imageView = imageView;
        this.soundId = soundId;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        // The countdown step runs before the flag is read, so any change it makes to timingActive
        // is seen here.
        PictureTakenHelper.runTimingCountdown(helper,activity, handler, textView);
        boolean timingFinished = helper.timingActive;
        if (timingFinished) {
            // ShutterStartRunnable touches views, so it goes through runOnUiThread, which runs it
            // at once if this is already the UI thread.
            activity.runOnUiThread(new ShutterStartRunnable(this));
            // Clearing the flag after scheduling means a later run skips the shutter start unless
            // the flag is set again.
            helper.timingActive = false;
        }
        PictureTakenHelper.runTimingCountdown(helper,activity, handler, textView);
    }
}
