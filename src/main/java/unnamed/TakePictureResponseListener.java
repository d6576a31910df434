/*
 * Delivers a TakePictureResult to the callback: the caller's own object when one was given,
 * otherwise a fresh one parsed from the text under key "r".
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

import oc.module.ResultListener;

public class TakePictureResponseListener implements ResultListener
{
	final CameraManager manager;
	final CameraManager.TakePictureResult result;
	final Result callback;

	public TakePictureResponseListener(CameraManager manager, CameraManager.TakePictureResult result, Result callback)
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
			// With no caller object, the raw text from the task is parsed here, and parseXml's
			// return value is what the callback receives.
			this.callback.onResult(new CameraManager.TakePictureResult().parseXml(rAttr,
					false));
		}
	}
}
