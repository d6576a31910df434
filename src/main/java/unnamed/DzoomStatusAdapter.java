/*
 * Adapts a CurrentStatus callback into a Dzoom value for the wrapped Result. It reads status entry
 * 2031 through Dzoom.valueOf, and a null status is passed on as null.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.CurrentStatus;
import com.talsavia.apps.pno.controller.CameraManager.Result;

public class DzoomStatusAdapter implements CameraManager.Result {
	
	final CameraManager manager;
	final CameraManager.Result result;
	
	public DzoomStatusAdapter(CameraManager manager, Result result) {
		this.manager = manager;
		this.result = result;
	}
	
	@Override
	public void onResult(Object o) {
		// A non-CurrentStatus argument makes this cast throw ClassCastException.
		handleStatus((CurrentStatus) o);
	}
	
	public void handleStatus(CurrentStatus status) {
		if (status != null) {
			result.onResult(CameraManager.Dzoom.valueOf(status.getStatus(2031)));
		} else {
			result.onResult(null);
		}
	}
	
}
