/*
 * Downloads each item of a camera file list into the local album folder on a background thread.
 * After each item it reports progress and a speed estimate to an optional listener. The listener's
 * quit() is checked before every item, so a cancel ends the loop early. Only items whose save
 * succeeds go into a new list, which is returned as a string under key "r".
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.hc.util.UtilsFile.OnSaveStreamToFileListener;
import com.talsavia.apps.pno.controller.CameraManager;

public class AlbumFileFilterTask implements BackgroundRunnable
{
	final CameraManager manager;
	final Context context;
	final CameraManager.FileListResult result;
	final OnSaveStreamToFileListener listener;

	public AlbumFileFilterTask(CameraManager manager, Context context, CameraManager.FileListResult result, OnSaveStreamToFileListener listener)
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
			// Percent counts the items already finished: with 4 items it reads 0, 25, 50 and 75,
			// so it never reaches 100 inside the loop. An empty list skips the loop and never
			// divides by zero.
			int percent = (i * 100) / size;
			if (null != listener && listener.quit())
			{
				break;
			}
			if (CameraManager.saveFile(this.manager, saveFolder, size, itemResult,
					percent, listener))
			{
				fileListResult.itemResults.add(itemResult);
			}
			now = System.currentTimeMillis();
			long interval = now - lastTime;
			lastTime = System.currentTimeMillis();
			double speed = 0;
			if (interval > 0)
			{
				// Size per second over the time since the previous item: size 2000 over 500 ms
				// gives 4000. A zero interval leaves the speed at 0.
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
