/*
 * When a file-list task finishes, parses the string under key "r" with fromJson into a new
 * FileListResult. The callback receives that object.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

import oc.module.ResultListener;

public class FileListParseListener implements ResultListener
{
	final CameraManager manager;
	final Result callback;

	public FileListParseListener(CameraManager manager, Result callback)
	{
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle bundle)
	{
		String rAttr = bundle.getString("r");
		// A new object is created on every call, so earlier results handed to callbacks are never
		// overwritten.
		CameraManager.FileListResult fileListResult = new CameraManager.FileListResult();
		fileListResult.fromJson(rAttr);
		this.callback.onResult(fileListResult);
	}
}
