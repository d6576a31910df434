/*
 * Downloads each item of a camera file list into the local album folder and then sends its path to
 * the camera with sendEncodedFileName. An item is kept only when the save succeeds and the send
 * returns 0. Progress and a speed estimate go to the optional listener after every item, and
 * quit() is checked before each one. The kept items are returned as a string under key "r".
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.hc.util.UtilsFile.OnSaveStreamToFileListener;
import com.talsavia.apps.pno.controller.CameraManager;

public class LocalAlbumFilterTask implements BackgroundRunnable
{
	final CameraManager manager;
	final Context context;
	final CameraManager.FileListResult result;
	final OnSaveStreamToFileListener listener;

	public LocalAlbumFilterTask(CameraManager manager, Context context, CameraManager.FileListResult result, OnSaveStreamToFileListener listener)
	{
		this.manager = manager;
		this.context = context;
		this.result = result;
		this.listener = listener;
	}

	@Override
	public Bundle doBackground()
	{
		CameraManager cameraManager = CameraManager.getInstance();
		String saveFolder = cameraManager.getLocalAlbumFolderPath(this.context);
		CameraManager.FileListResult fileListResult = new CameraManager.FileListResult();
		long now = System.currentTimeMillis();
		long lastTime = now;
		int size = this.result.itemResults.size();
		for (int i = 0; i < size; i++)
		{
			CameraManager.FileListItemResult itemResult = this.result.itemResults.get(i);
			// With 5 items percent reads 0, 20, 40, 60 and 80 before each item, so it never shows
			// 100 here.
			int percent = (i * 100) / size;
			if (null != listener && listener.quit())
			{
				break;
			}
			if (CameraManager.saveFile(this.manager, saveFolder, size, itemResult,
					percent, listener))
			{
				// The path is sent only after a successful save, so a failed download never
				// reaches the camera.
				int ret = CameraManager.sendEncodedFileName(this.manager, itemResult.fPath);
				if (ret == 0)
				{
					fileListResult.itemResults.add(itemResult);
				}
			}
			now = System.currentTimeMillis();
			long interval = now - lastTime;
			lastTime = System.currentTimeMillis();
			double speed = 0;
			if (interval > 0)
			{
				// Bytes over elapsed milliseconds, scaled to per second. A zero interval keeps the
				// speed at 0.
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
