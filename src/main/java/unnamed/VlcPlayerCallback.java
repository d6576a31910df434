/*
 * Callback through which LibVLC reports surface layout and hardware decoding events to the video
 * helper. Layout values go to applyVideoSize unchanged. On a hardware acceleration error the
 * acceleration setting is changed and a stop-and-start of the movie is posted to the main handler.
 */
package unnamed;

import android.util.Log;
import android.view.Surface;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.ui.VideoPlayerHelper;

import org.videolan.libvlc.IVideoPlayer;

public class VlcPlayerCallback implements IVideoPlayer
{
	final VideoPlayerHelper	helper;
	
	public VlcPlayerCallback(VideoPlayerHelper helper)
	{
		this.helper = helper;
	}
	
	@Override
	public void setSurfaceLayout(int width, int height, int visible_width, int visible_height, int sar_num, int sar_den)
	{
		if(UtilsDebug.debug)
			Log.d(VideoPlayerHelper.tag, "vlc 1setSurfaceLayout " + width + "/" + height);
		VideoPlayerHelper.applyVideoSize(helper, width, height, visible_width, visible_height, sar_num, sar_den);
	}
	
	@Override
	public int configureSurface(Surface surfac, int hal, int width, int height)
	{
		if(UtilsDebug.debug)
			Log.d(VideoPlayerHelper.tag, "vlc 1configureSurface " + hal + "/" + width);
		// Only logs and returns -1; the passed surface is left untouched.
		return -1;
	}
	
	@Override
	public void eventHardwareAccelerationError()
	{
		if(UtilsDebug.debug)
			Log.d(VideoPlayerHelper.tag, "vlc 1eventHardwareAccelerationError ");
		// Set before the restart is posted, so the value is already in place when stopMovie and
		// startMovie run.
		VideoPlayerHelper.assignHwAcceleration(helper, 0);
		// Posting defers the restart until after this callback returns and runs it on the main
		// handler's thread.
		VideoPlayerHelper.getMainHandler(helper).post(new RestartMovieRunnable(this));
	}
	
}
