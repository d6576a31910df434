/*
 * Handler bound to the looper passed at construction; a message whose what is 3 makes the helper
 * refresh its surface layout, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talsavia.apps.pno.ui.VideoPlayerHelper;

public class PlayerHandler extends Handler
{
	final VideoPlayerHelper	helper;
	
	public PlayerHandler(VideoPlayerHelper helper, Looper looper)
	{
		super(looper);
		this.helper = helper;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			
			case 3:
				VideoPlayerHelper.refreshSurfaceLayout(helper);
				break;
			
			default:
				break;
			
		}
	}
	
}
