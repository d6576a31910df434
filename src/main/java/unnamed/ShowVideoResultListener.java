/*
 * Handles a show-video result on the self-timer screen. If the status is valid and no record is
 * pending, it prepares the video once and queues RecordingTimeBackgroundTask, with
 * ShowVideoUpdateListener refreshing the UI. Otherwise it stops the movie masks, posts a
 * connection toast and schedules the poll task again on the module's handler.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.talsavia.apps.hc.module.BackgroundData;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

import oc.module.ResultListener;

public class ShowVideoResultListener implements ResultListener {

	final SelfTimerFragment fragment;
	final View view;

	public ShowVideoResultListener(SelfTimerFragment fragment, final View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		fragment.videoShown = false;
		// A null currentStatus counts as invalid.
		final boolean valid = null != fragment.currentStatus && fragment.currentStatus.valid();
		if (UtilsDebug.debug)
			Log.d(SelfTimerFragment.tag, "camera show video " + fragment.bgModuleAux + ", " + valid + ", " + valid);
		if (valid && !fragment.waitingForRecord) {
			// videoPrepared keeps this setup to one run until it is cleared, for example by
			// EnterMovieLiveTask or the else branch.
			if (!fragment.videoPrepared) {
				fragment.videoPrepared = true;
				fragment.movieReady = false;
				if (null != fragment.bgModuleAux)
					fragment.bgModuleAux.doQueneTask(new BackgroundData(new ShowVideoUpdateListener(this), new RecordingTimeBackgroundTask(this)));
			}
		} else {
			fragment.videoPrepared = false;
			SelfTimerFragment.stopMovieMasksVia(fragment, true);
			if (null != view) {
				view.post(new CameraConnectionToast(this, valid));
				if (null != fragment.bgModuleAux) {
					Handler h = fragment.bgModuleAux.getHandler();
					// Removing the poll task before posting leaves at most one copy pending, run
					// 3000 ms later.
					h.removeCallbacks(fragment.pollTask);
					h.postDelayed(fragment.pollTask, 3000);
				}
			}
		}
	}
}
