/*
 * Runnable that stops the heartbeat task used by the magnetic check screen by calling end on it
 * when run.
 */
package unnamed;

import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.pno.ui.SettingsCheckMagneticFragment;

public class MagneticHeartBeatStopTask implements Runnable {

	final SettingsCheckMagneticFragment fragment;
	final HeartBeatTaskInterface hbti;

	public MagneticHeartBeatStopTask(SettingsCheckMagneticFragment fragment, HeartBeatTaskInterface hbti) {
		this.fragment = fragment;
		this.hbti = hbti;
	}

	@Override
	public void run() {
		hbti.end();
	}
}
