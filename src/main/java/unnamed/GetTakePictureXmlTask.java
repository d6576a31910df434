/*
 * Fetches status text from the camera in the background. It either parses the text into the
 * caller's TakePictureResult or, when none was given, returns the raw text under key "r".
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.controller.CameraManager;

public class GetTakePictureXmlTask implements BackgroundRunnable
{
	final CameraManager manager;
	final CameraManager.TakePictureResult result;

	public GetTakePictureXmlTask(CameraManager manager, CameraManager.TakePictureResult result)
	{
		this.manager = manager;
		this.result = result;
	}

	@Override
	public Bundle doBackground()
	{
		Bundle bundle = new Bundle();
		String xml = CameraManager.fetchStatusText2017(this.manager);
		// When a result object is supplied the bundle comes back empty, so the receiver must use
		// that object rather than "r".
		if (null != this.result)
		{
			this.result.parseXml(xml, false);
		}
		else
		{
			bundle.putString("r", xml);
		}
		return bundle;
	}
}
