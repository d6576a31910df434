/*
 * Once its task finishes, passes the manager's shared fileListResult to the callback. Nothing from
 * the bundle is delivered.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

import oc.module.ResultListener;

public class StatusResultListener implements ResultListener
{
	final CameraManager manager;
	final Result callback;

	public StatusResultListener(CameraManager manager, Result callback)
	{
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle bundle)
	{
		String rAttr = bundle.getString("r");
		// The callback receives the manager's object itself, so later changes to it are visible to
		// the callback.
		this.callback.onResult(this.manager.fileListResult);
	}
}
