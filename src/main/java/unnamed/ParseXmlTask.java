package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

/**
 * Parses the camera's file list into the manager's shared list in the background.
 */
public class ParseXmlTask implements BackgroundRunnable
{
	final CameraManager manager;

	public ParseXmlTask(CameraManager manager)
	{
		this.manager = manager;
	}

	@Override
	public Bundle doBackground()
	{
		// Returns an empty bundle; the parsed data lives only in manager.fileListResult.
		Bundle bundle = new Bundle();
		manager.fileListResult.parseXml(CameraManager.fetchCameraName(manager));
		return bundle;
	}
}
