/*
 * Switches the camera to photo mode and sends a command for the given mode. The reply is parsed
 * into the caller's TakePictureResult or returned raw under "r", and the camera is then switched
 * back to movie mode.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.SystemMode;

public class TakePhotoTask implements BackgroundRunnable
{
	final CameraManager manager;
	final int mode;
	final CameraManager.TakePictureResult result;

	public TakePhotoTask(CameraManager manager, int mode, CameraManager.TakePictureResult result)
	{
		this.manager = manager;
		this.mode = mode;
		this.result = result;
	}

	@Override
	public Bundle doBackground()
	{
		Bundle bundle = new Bundle();
		// If photo mode cannot be entered, no command is sent, the bundle stays empty and movie
		// mode is not re-entered.
		if (0 == this.manager.enterSystemMode(SystemMode.WIFI_APP_MODE_PHOTO))
		{
			String xml = CameraManager.requestCommandString(this.manager, this.mode);
			if (null != this.result)
			{
				this.result.parseXml(xml, false);
			}
			else
			{
				bundle.putString("r", xml);
			}
			// The camera returns to movie mode after every command sent, whichever way the reply
			// was handled.
			this.manager.enterSystemMode(SystemMode.WIFI_APP_MODE_MOVIE);
		}
		return bundle;
	}
}
