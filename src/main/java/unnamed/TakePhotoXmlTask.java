/*
 * Enters photo mode, fetches camera info, then returns to movie mode. The reply is either parsed
 * into the caller's result object or, without one, placed raw under key "r".
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.SystemMode;

public class TakePhotoXmlTask implements BackgroundRunnable
{
	final CameraManager manager;
	final CameraManager.TakePictureResult result;

	public TakePhotoXmlTask(CameraManager manager, CameraManager.TakePictureResult result)
	{
		this.manager = manager;
		this.result = result;
	}

	@Override
	public Bundle doBackground()
	{
		Bundle bundle = new Bundle();
		// A failed switch to photo mode skips the fetch and the return to movie mode, leaving the
		// bundle empty.
		if (0 == this.manager.enterSystemMode(SystemMode.WIFI_APP_MODE_PHOTO))
		{
			String xml = CameraManager.fetchCameraInfo(this.manager);
			if (null != this.result)
			{
				this.result.parseXml(xml, false);
			}
			else
			{
				bundle.putString("r", xml);
			}
			this.manager.enterSystemMode(SystemMode.WIFI_APP_MODE_MOVIE);
		}
		return bundle;
	}
}
