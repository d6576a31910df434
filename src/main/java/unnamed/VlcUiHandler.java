/*
 * Reads an int "event" from each message's data bundle and dispatches on it. 265 runs
 * readyCallback and 266 runs errorCallback. 267 and 268 both mark the video mask hidden, hide it
 * with clearView and completeCallback, and then run progressChangedCallback. Any other event is
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.ui.VideoPlayerHelper;

public class VlcUiHandler extends Handler
{
	final VideoPlayerHelper	helper;
	
	public VlcUiHandler(VideoPlayerHelper helper)
	{
		this.helper = helper;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if(msg != null && msg.getData() != null)
		{
			// getInt returns 0 when the key is missing, which falls to the default case and does
			// nothing.
			int event = msg.getData().getInt("event");
			if(UtilsDebug.debug)
				Log.d(VideoPlayerHelper.tag, "vlc uiHandler " + event);
			switch(event)
			{
				case 265:
				{
					// Each callback is optional; a null one is skipped.
					if(helper.readyCallback != null)
						helper.readyCallback.run();
					break;
				}
				case 266:
				{
					if(helper.errorCallback != null)
						helper.errorCallback.run();
					break;
				}
				case 267:
				{
					// The flag is set before hideVideoMask is called, so that call already sees it
					// as true.
					helper.isHideVideoMask = true;
					helper.hideVideoMask(helper.clearView, helper.completeCallback);
					if(helper.progressChangedCallback != null)
						helper.progressChangedCallback.run();
					break;
				}
				case 268:
				{
					helper.isHideVideoMask = true;
					helper.hideVideoMask(helper.clearView, helper.completeCallback);
					if(helper.progressChangedCallback != null)
						helper.progressChangedCallback.run();
					break;
				}
				default:
					break;
			}
		}
	}
	
}
