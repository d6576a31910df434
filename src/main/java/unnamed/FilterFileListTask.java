/*
 * Sends the path of each item in a camera file list to the camera with sendEncodedFileName. It
 * keeps the items for which that call returns 0 and downloads nothing. After each item, progress
 * and a speed estimate go to the optional listener, and quit() is checked before each one. The
 * kept items are returned as a string under key "r".
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.hc.util.UtilsFile.OnSaveStreamToFileListener;
import com.talsavia.apps.pno.controller.CameraManager;

public class FilterFileListTask implements BackgroundRunnable
{
	final CameraManager manager;
	final CameraManager.FileListResult result;
	final OnSaveStreamToFileListener listener;

	public FilterFileListTask(CameraManager manager, CameraManager.FileListResult result, OnSaveStreamToFileListener listener)
	{
		this.manager = manager;
		this.result = result;
		this.listener = listener;
	}

	@Override
	public Bundle doBackground()
	{
		CameraManager.FileListResult fileListResult = new CameraManager.FileListResult();
		long now = System.currentTimeMillis();
		long lastTime = now;
		int size = this.result.itemResults.size();
		for (int i = 0; i < size; i++)
		{
			CameraManager.FileListItemResult itemResult = this.result.itemResults.get(i);
			// Progress is based on items already done: with 3 items it reads 0, 33 and 66. An
			// empty list never enters the loop, so nothing divides by zero.
			int percent = (i * 100) / size;
			if (null != listener && listener.quit())
			{
				break;
			}
			int ret = CameraManager.sendEncodedFileName(this.manager, itemResult.fPath);
			if (ret == 0)
			{
				fileListResult.itemResults.add(itemResult);
			}
			now = System.currentTimeMillis();
			long interval = now - lastTime;
			lastTime = System.currentTimeMillis();
			double speed = 0;
			if (interval > 0)
			{
				// A size of 3000 over 1500 ms gives 2000 per second. When no time has passed the
				// speed stays 0.
				speed = itemResult.size * 1000.0 / interval;
			}
			if (null != listener)
			{
				listener.progress(percent, speed);
			}
		}
		Bundle bundle = new Bundle();
		bundle.putString("r", fileListResult.toString());
		return bundle;
	}
}
