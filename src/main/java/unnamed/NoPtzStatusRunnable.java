package unnamed;

import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.UavManager;

/**
 * Posted when the telemetry reports that no PTZ (gimbal) is fitted; shows a short toast while the
 * manager still has a context.
 */
public class NoPtzStatusRunnable implements Runnable {
	final UavManager manager;

	public NoPtzStatusRunnable(UavManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// Without a context no toast can be built, so nothing is shown.
		if (UavManager.getContextOf(manager) != null) {
			// The toast goes through MyActivity.toastShow, like the other status messages.
			MyActivity.toastShow(Toast.makeText(UavManager.getContextOf(manager), R.string.ptz_none, Toast.LENGTH_SHORT));
		}
	}
}
