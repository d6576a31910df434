/*
 * Posted by SurfaceCallback once a new surface is attached; starts playing the helper's media
 * through VideoPlayerHelper.startPlayingMrl.
 */
package unnamed;

import com.talsavia.apps.pno.ui.VideoPlayerHelper;

class SurfaceReadyRunnable implements Runnable
{
	final SurfaceCallback	helper;
	
	SurfaceReadyRunnable(SurfaceCallback helper)
	{
		this.helper = helper;
	}
	
	@Override
	public void run()
	{
		VideoPlayerHelper.startPlayingMrl(helper.helper);
	}
	
}
