/*
 * Fills a status panel in MyActivity each time it runs. It shows a run counter, the video size,
 * bitrate, sample rate and fps when a VLC instance exists, the shock and rock rates from
 * UavManager's fly params, and network speeds. View lookups are cached in fields after they first
 * succeed. Traffic tracking is started once, and StatusTrafficListener writes its numbers into the
 * activity and calls refreshNetworkStats, so the speed line is redrawn both here and on each
 * traffic update.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.hc.util.UtilsNet;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.ui.ShowRockShakeStatusFrameLayout;
import com.talsavia.apps.pno.ui.VideoPlayerHelper;

import org.videolan.vlc.util.VLCInstance;

public class StatusDisplayTask implements Runnable {
        TextView countText;
        final MyActivity activity;
        TextView videoSizeText;
        TextView videoSampleRateText;
        TextView videoBitrateText;
        TextView speedText;
        TextView shockRateText;
        View panel;
        TextView rockRateText;
        ShowRockShakeStatusFrameLayout rockShakeStatus;
        TextView fpsText;
        
        public StatusDisplayTask(final MyActivity activity) {
            this.activity = activity;
        }
        
        /**
         * Formats four numbers stored on the activity: lastCheckTime and lastSaveTime as the
         * current pair, and lastLogTime and lastPauseTime times 1000 divided by lastResumeTime as
         * the average pair. For example, lastLogTime 20000 with lastResumeTime 4000 gives 20000 ×
         * 1000 / 4000 = 5000.
         */
        final void refreshNetworkStats() {
            // avoid dividing by zero when computing the average speed
            if (this.activity.lastResumeTime <= 0L) {
                this.activity.lastResumeTime = 1L;
            }
            if (this.speedText != null) {
                this.speedText.setText(String.format("网络数据发送/接收，当前速度（%s/%s）, 平均速度（%s/%s）", UtilsFile.getFileSize(this.activity.lastCheckTime), UtilsFile.getFileSize(this.activity.lastSaveTime), UtilsFile.getFileSize(this.activity.lastLogTime * 1000L / this.activity.lastResumeTime), UtilsFile.getFileSize(this.activity.lastPauseTime * 1000L / this.activity.lastResumeTime)));
            }
        }
        
        @Override
        public void run() {
            // Each lookup happens only while its field is null; a view absent from the layout is
            // looked up again on the next run.
            if (this.panel == null) {
                this.panel = this.activity.findViewById(2131558574);
            }
            if (this.countText == null) {
                this.countText = (TextView)this.activity.findViewById(2131558575);
            }
            if (this.videoSizeText == null) {
                this.videoSizeText = (TextView)this.activity.findViewById(2131558497);
            }
            if (this.videoBitrateText == null) {
                this.videoBitrateText = (TextView)this.activity.findViewById(2131558576);
            }
            if (this.videoSampleRateText == null) {
                this.videoSampleRateText = (TextView)this.activity.findViewById(2131558578);
            }
            if (this.shockRateText == null) {
                this.shockRateText = (TextView)this.activity.findViewById(2131558579);
            }
            if (this.rockRateText == null) {
                this.rockRateText = (TextView)this.activity.findViewById(2131558580);
            }
            if (this.speedText == null) {
                this.speedText = (TextView)this.activity.findViewById(2131558581);
            }
            if (this.fpsText == null) {
                this.fpsText = (TextView)this.activity.findViewById(2131558577);
            }
            if (this.rockShakeStatus == null) {
                this.rockShakeStatus = (ShowRockShakeStatusFrameLayout)this.activity.findViewById(2131558684);
            }
            // The panel is made VISIBLE (0) on every run, undoing HideViewRunnable, which hides
            // the view with the same resource id.
            this.panel.setVisibility(0);
            // The activity's counter is pre-incremented, so the first value shown is one more than
            // its starting value.
            this.countText.setText(String.format("98 count : %d", ++this.activity.counter));
            // Video fields are refreshed only while VLCInstance.get() returns an instance;
            // otherwise they keep their last text.
            if (VLCInstance.get() != null) {
                this.videoSizeText.setText(String.format("video size : (%d, %d)", VideoPlayerHelper.sWidth, VideoPlayerHelper.sHeight));
                this.videoBitrateText.setText(String.format("video bitrate : %d", VideoPlayerHelper.bitrate));
                this.videoSampleRateText.setText(String.format("video sampleRate : %d", VideoPlayerHelper.sampleRate));
                this.fpsText.setText(String.format("video fps : %f", VideoPlayerHelper.fps));
            }
            final UavManager.FlyParams flyParams = UavManager.getInstance().getFlyParams();
            this.shockRateText.setText(String.format("震动系数 : %d", flyParams.getShockRate()));
            this.rockRateText.setText(String.format("晃动系数: %d", flyParams.getRockRate()));
            // addData receives the same FlyParams object whose rates were just printed.
            this.rockShakeStatus.addData(flyParams);
            this.refreshNetworkStats();
            // netUtils serves as the started-once flag, and the Handler on the main looper makes
            // work posted to it run on the UI thread.
            if (this.activity.netUtils == null) {
                (this.activity.netUtils = new UtilsNet()).startTrafficTrack(new StatusTrafficListener(this), new Handler(Looper.getMainLooper()));
            }
        }
    }
