/*
 * Heartbeat task that drives the magnetic check screen on the main thread: each tick clears the
 * error flag, refreshes the status and advances the step.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.pno.ui.SettingsCheckMagneticFragment;

public class MagneticCheckHeartBeatTask extends HeartBeatTaskInterface {

	final SettingsCheckMagneticFragment fragment;
	final View view;

	public MagneticCheckHeartBeatTask(SettingsCheckMagneticFragment fragment, Context context, long milliSeconds, final View view) {
		super(context, milliSeconds);
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void doInBackgroundThread() {
	}

	@Override
	public void doInMainThread() {
		fragment.isError = false;
		SettingsCheckMagneticFragment.updateFragmentStatus(fragment, view);
		fragment.step++;
		// The step cycles 0, 1, 2, 0: from 2 the increment gives 3, and 3 % 3 is 0.
		fragment.step = fragment.step % 3;
	}
}
