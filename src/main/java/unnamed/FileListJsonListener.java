/*
 * Turns the string stored under key "r" back into a file list with fromJson and passes it to the
 * callback.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

import oc.module.ResultListener;

public class FileListJsonListener implements ResultListener
{
	final CameraManager manager;
	final Result callback;

	public FileListJsonListener(CameraManager manager, Result callback)
	{
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle bundle)
	{
		String rAttr = bundle.getString("r");
		// A fresh result object is built for every delivery, so separate deliveries never share
		// one list.
		CameraManager.FileListResult result = new CameraManager.FileListResult();
		result.fromJson(rAttr);
		this.callback.onResult(result);
	}
}
