/*
 * A Result that casts each incoming object to Boolean and passes it to handleResult, which does
 * nothing unless overridden.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

public class BooleanResultHandler implements Result
{
	final CameraManager manager;

	public BooleanResultHandler(CameraManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void onResult(Object obj)
	{
		// Any non-null object that is not a Boolean makes this cast throw ClassCastException.
		handleResult((Boolean)obj);
	}

	public void handleResult(Boolean value)
	{
	}
}
