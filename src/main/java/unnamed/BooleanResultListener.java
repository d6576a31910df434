/*
 * Reads the boolean stored under key "r" when a background task finishes and hands it to the
 * supplied Result callback.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

import oc.module.ResultListener;

public class BooleanResultListener implements ResultListener
{
	final CameraManager manager;
	final Result callback;

	public BooleanResultListener(CameraManager manager, Result callback)
	{
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle bundle)
	{
		// Bundle.getBoolean returns false when "r" is absent, so a task that stored nothing reads
		// as failure.
		boolean rAttr = bundle.getBoolean("r");
		this.callback.onResult(rAttr);
	}
}
