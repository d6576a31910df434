/*
 * Adapts a CurrentStatus callback into an Exposure value for the wrapped Result. It converts
 * status entry 2005 with Exposure.valueOf, and a null status is forwarded as null.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.CurrentStatus;
import com.talsavia.apps.pno.controller.CameraManager.Result;

public class ExposureStatusAdapter implements CameraManager.Result {
	
	final CameraManager manager;
	final CameraManager.Result result;
	
	public ExposureStatusAdapter(CameraManager manager, Result result) {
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
			result.onResult(CameraManager.Exposure.valueOf(
				status.getStatus(2005)));
		} else {
			result.onResult(null);
		}
	}
	
}
