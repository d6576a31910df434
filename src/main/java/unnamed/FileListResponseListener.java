/*
 * Rebuilds a FileListResult from the string a background task left under key "r" and delivers it
 * to the Result callback.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;

import oc.module.ResultListener;

public class FileListResponseListener implements ResultListener
{
	final CameraManager manager;
	final Result callback;

	public FileListResponseListener(CameraManager manager, Result callback)
	{
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle bundle)
	{
		String rAttr = bundle.getString("r");
		// Each call parses into its own new object instead of reusing shared manager state.
		CameraManager.FileListResult fileListResult = new CameraManager.FileListResult();
		fileListResult.fromJson(rAttr);
		this.callback.onResult(fileListResult);
	}
}
