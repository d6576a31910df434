/*
 * Switches the camera to movie mode and starts recording on a background thread. It stores 0 under
 * key "r" when both calls return 0, otherwise -255.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.SystemMode;

public class EnterMovieModeTask2 implements BackgroundRunnable
{
	final CameraManager manager;

	public EnterMovieModeTask2(CameraManager manager)
	{
		this.manager = manager;
	}

	@Override
	public Bundle doBackground()
	{
		int ret = -255;
		// The && short-circuits, so recording is started only after the mode switch returned 0.
		if (0 == this.manager.enterSystemMode(SystemMode.WIFI_APP_MODE_MOVIE) && 0 == CameraManager.startMovieRecord(this.manager))
		{
			ret = 0;
		}
		Bundle ret2 = new Bundle();
		ret2.putInt("r", ret);
		return ret2;
	}
}
