/*
 * Reads media information for a path through LibVLC and stores track values in VideoPlayerHelper's
 * static fields. It then asks the activity to update its display and starts RTSP playback on the
 * UI thread. All of this happens only when the view is non-null and its context is a MyActivity;
 * otherwise run does nothing. The views and the three callbacks are used only by being handed on
 * to startRtspVLC through StartRtspRunnable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.ui.VideoPlayerHelper;

import java.nio.ByteBuffer;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.TrackInfo;
import org.videolan.vlc.util.VLCInstance;

public class LoadMediaInfoRunnable implements Runnable
{
	
	final Runnable	callbackThree;
	final Runnable	callbackTwo;
	final Runnable	callbackOne;
	final View	tertiaryView;
	final View	secondaryView;
	final String	mediaPath;
	final View	view;
	final VideoPlayerHelper	helper;
	
	public LoadMediaInfoRunnable(VideoPlayerHelper helper, View view, String mediaPath, View secondaryView, View tertiaryView, Runnable callbackOne, Runnable callbackTwo, Runnable callbackThree)
	{
		this.helper = helper;
		this.view = view;
		this.mediaPath = mediaPath;
		this.secondaryView = secondaryView;
		this.tertiaryView = tertiaryView;
		this.callbackOne = callbackOne;
		this.callbackTwo = callbackTwo;
		this.callbackThree = callbackThree;
	}
	
	@Override
	public void run()
	{
		if(view != null)
		{
			Context context = view.getContext();
			if(context instanceof MyActivity)
			{
				MyActivity activity = (MyActivity) context;
				// The result of getMrl is the value that every later LibVLC call here receives.
				String mrl = VideoPlayerHelper.getMrl(mediaPath);
				Log.e("test","mrl: "+mrl);
				LibVLC vlc = VLCInstance.get();
				byte[] thumb = vlc.getThumbnail(mrl, 640, 360);
				int thumbLength = 0;
				if(thumb != null)
				{
					try
					{
						thumbLength = thumb.length;
						// A 640 by 360 ARGB_8888 bitmap needs 640 * 360 * 4 = 921,600 bytes; a
						// shorter thumbnail array makes copyPixelsFromBuffer throw, and the catch
						// only logs it.
						Bitmap thumbImage = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
						thumbImage.copyPixelsFromBuffer(ByteBuffer.wrap(thumb));
						Log.d("test", "thumb width " + thumbImage.getWidth());
						Log.d("test", "thumb height " + thumbImage.getHeight());
					}catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				Log.d("test", "thumb " + thumb);
				Log.d("test", "thumb length " + thumbLength);
				TrackInfo[] tack = vlc.readTracksInfo(mrl);
				Log.d("test", "tack " + tack);
				// Bitrate, frame rate and sample rate are reset so values from earlier media do
				// not remain; sWidth and sHeight are not reset and keep old values if no track
				// reports a size.
				VideoPlayerHelper.bitrate = 0;
				VideoPlayerHelper.fps = 0;
				VideoPlayerHelper.sampleRate = 0;
				if(tack != null)
				{
					for(int i = 0; i < tack.length; i++)
					{
						TrackInfo infos = tack[i];
						// Only positive values are taken, so a track lacking a field (an audio
						// track with width 0, say) does not erase another track's value; among
						// several positive values the last track wins.
						if(infos.Bitrate > 0)
						{
							VideoPlayerHelper.bitrate = infos.Bitrate;
						}
						if(infos.Framerate > 0)
						{
							VideoPlayerHelper.fps = infos.Framerate;
						}
						if(infos.Samplerate > 0)
						{
							VideoPlayerHelper.sampleRate = infos.Samplerate;
						}
						if(infos.Width > 0)
						{
							VideoPlayerHelper.sWidth = infos.Width;
						}
						if(infos.Height > 0)
						{
							VideoPlayerHelper.sHeight = infos.Height;
						}
						Log.d("test", "t1 " + i + " / " + infos.Codec);
						Log.d("test", "t2 " + i + " / " + infos.Width);
						Log.d("test", "t3 " + i + " / " + infos.Height);
						Log.d("test", "t4 " + i + " / " + infos.Bitrate);
						Log.d("test", "t5 " + i + " / " + infos.Framerate);
						Log.d("test", "t6 " + i + " / " + infos.Samplerate);
						Log.d("test", "t7 " + i + " / " + infos.Length);
					}
				}
				Media vm = new Media(vlc, mrl);
				vm.parse();
				vm.release();
				Log.d("test", "mt1 " + vm.getDuration());
				Log.d("test", "mt2 " + vm.getType());
				Log.d("test", "mt3 " + vm.getTrackCount());
				Log.d("test", "mt4 " + vm.getState());
				Log.d("test", "mt5 " + vm.getMeta(8));
				// Runs after the static fields have been filled in for this media.
				activity.updateInfos();
				// runOnUiThread runs StartRtspRunnable at once when already on the UI thread and
				// queues it there otherwise, so playback always starts on the UI thread.
				activity.runOnUiThread(new StartRtspRunnable(this));
			}
		}
	}
	
}
