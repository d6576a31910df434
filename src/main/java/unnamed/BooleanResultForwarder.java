/*
 * Forwards the boolean that a background task stored under key "r" to the supplied Result
 * callback, unchanged.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

import oc.module.ResultListener;

public class BooleanResultForwarder implements ResultListener
{
	final CameraManager manager;
	final Result callback;

	public BooleanResultForwarder(CameraManager manager, Result callback)
	{
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle bundle)
	{
		// A bundle without an "r" entry yields false, per Bundle.getBoolean's default.
		this.callback.onResult(bundle.getBoolean("r"));
	}
}
