/*
 * Heart-beat task whose main-thread step advances the fragment's recording time only while that
 * time is positive; time at zero or below is left untouched. The background step does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.pno.ui.CameraFragment;

public class RecordingHeartBeatTask extends HeartBeatTaskInterface {
	public RecordingHeartBeatTask(CameraFragment fragment, Context context, long heartBeatInterval, View view) {
		super(context, heartBeatInterval);
		this.fragment = fragment;
		this.view = view;
	}

	final CameraFragment fragment;
	final View view;

	@Override
	public void doInMainThread() {
		// Each tick adds one second; a full cycle gets the cyclic view update
		if (fragment.recordingTime > 0) {
			fragment.setRecordingTime(fragment.recordingTime + 1000);
			// The cyclic update needs an exact multiple of maxRecordMillis; any other value
			// refreshes the ordinary recording views.
			if (0 == fragment.recordingTime % fragment.maxRecordMillis) {
				CameraFragment.updateCyclicRecOf(fragment, view);
			} else {
				CameraFragment.updateRecordingViewsOf(fragment, view);
			}
		}
	}

	@Override
	public void doInBackgroundThread() {
	}
}
