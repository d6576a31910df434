/*
 * A Result that casts the incoming object to Long and passes it to handleResult, an empty hook for
 * subclasses to override.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

public class LongResultHandler2 implements Result
{
	final CameraManager manager;

	public LongResultHandler2(CameraManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void onResult(Object obj)
	{
		handleResult((Long)obj);
	}

	public void handleResult(Long value)
	{
	}
}
