/*
 * Passes a TakePictureResult to the Result callback. It uses the caller-supplied object when
 * present and otherwise parses the "r" string into a new object.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

import oc.module.ResultListener;

public class TakePictureResultListener implements ResultListener
{
	final CameraManager manager;
	final CameraManager.TakePictureResult result;
	final Result callback;

	public TakePictureResultListener(CameraManager manager, CameraManager.TakePictureResult result, Result callback)
	{
		this.manager = manager;
		this.result = result;
		this.callback = callback;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle bundle)
	{
		String rAttr = bundle.getString("r");
		if (null != this.result)
		{
			this.callback.onResult(this.result);
		}
		else
		{
			// This branch depends on the task having stored raw text under "r", as happens only
			// when no result object was supplied.
			this.callback.onResult(new CameraManager.TakePictureResult().parseXml(rAttr,
					false));
		}
	}
}
