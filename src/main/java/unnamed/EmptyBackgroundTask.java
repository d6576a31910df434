/*
 * Background job that does no work: doBackground returns null at once.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

public class EmptyBackgroundTask implements BackgroundRunnable {

	final SelfTimerFragment fragment;

	public EmptyBackgroundTask(SelfTimerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Bundle doBackground() {
		return null;
	}
}
