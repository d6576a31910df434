/*
 * Keeps the helper's stored surface and its LibVLC instance in step with the SurfaceHolder. When
 * the surface changes and LibVLC exists, a new surface is stored and attached with the helper's
 * player listener, and starting playback is posted to the main handler. When the surface is
 * destroyed, the stored reference is cleared and LibVLC detaches. Surface creation only logs.
 */
package unnamed;

import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.ui.VideoPlayerHelper;

public class SurfaceCallback implements SurfaceHolder.Callback
{
	final VideoPlayerHelper	helper;
	
	public SurfaceCallback(VideoPlayerHelper helper)
	{
		this.helper = helper;
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		if(UtilsDebug.debug)
			Log.d(VideoPlayerHelper.tag, "vlc 1surfaceCreated " + VideoPlayerHelper.getLibVlc(helper));
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		if(UtilsDebug.debug)
			Log.d(VideoPlayerHelper.tag, "vlc 1surfaceChanged " + width + "/" + height);
		if(VideoPlayerHelper.getLibVlc(helper) != null)
		{
			Surface surface = holder.getSurface();
			// Comparing with the stored surface means later size or format changes on the same
			// surface neither attach it again nor restart playback.
			if(helper.surface != surface)
			{
				helper.surface = surface;
				VideoPlayerHelper.getLibVlc(helper).attachSurface(helper.surface, helper.videoPlayerListener);
				// Posted after attachSurface, so startPlayingMrl runs on the main handler's thread
				// only once the surface is attached.
				VideoPlayerHelper.getMainHandler(helper).post(new SurfaceReadyRunnable(this));
			}
		}
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		if(UtilsDebug.debug)
			Log.d(VideoPlayerHelper.tag, "vlc 1surfaceCreated " + VideoPlayerHelper.getLibVlc(helper));
		if(VideoPlayerHelper.getLibVlc(helper) != null)
		{
			// Cleared so that the next surfaceChanged sees a different surface and attaches it
			// again.
			helper.surface = null;
			VideoPlayerHelper.getLibVlc(helper).detachSurface();
		}
	}
	
}
