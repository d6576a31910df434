package unnamed;

import android.media.MediaPlayer;

import com.zxing.activity.CaptureActivity;

/**
 * Playback is not restarted; the player only rewinds to the start.
 */
public class LoopCompletionListener implements MediaPlayer.OnCompletionListener
{
	
	final CaptureActivity	activity;
	
	public LoopCompletionListener(CaptureActivity activity)
	{
		this.activity = activity;
	}
	
	// When playback has finished, rewind so it can be played again.
	@Override
	public void onCompletion(MediaPlayer player)
	{
		player.seekTo(0);
	}
	
}
