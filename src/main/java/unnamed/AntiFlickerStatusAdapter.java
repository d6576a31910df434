/*
 * Turns a raw CurrentStatus callback into an anti-flicker value for a wrapped Result. It reads
 * status entry 3080, converts it with AntiFlicker.valueOf and forwards it. A null status is
 * forwarded as null.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.CurrentStatus;
import com.talsavia.apps.pno.controller.CameraManager.Result;

public class AntiFlickerStatusAdapter implements CameraManager.Result {

	final CameraManager.Result result;
	final CameraManager manager;
	
	public AntiFlickerStatusAdapter(final CameraManager manager,
		final Result result) {
		this.manager = manager;
		this.result = result;
	}
	
	@Override
	public void onResult(Object o) {
		// The cast throws ClassCastException if the object is not a CurrentStatus.
		handleStatus((CurrentStatus)o);
	}

	public void handleStatus(CurrentStatus status) {
		if (status != null) {
			result.onResult(CameraManager.AntiFlicker.valueOf(
				status.getStatus(3080)));
		} else {
			// The wrapped callback still fires with null, so callers must handle a missing status.
			result.onResult(null);
		}
	}
}
