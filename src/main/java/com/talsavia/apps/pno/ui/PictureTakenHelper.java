/*
 * Drives still capture for the camera screen: single shots, optionally while video records; bursts
 * sized by CameraManager's PhotoMulti; and timed shots preceded by a per-second countdown. The
 * multiActive and timingActive flags hold the current mode. Each entry point resets them, and the
 * burst and countdown steps stop once their flag is false. Every capture first checks free
 * storage, runs shutter feedback on the UI thread and passes a callback to CameraManager; when
 * storage refuses the capture, readyCheck runs at once. The static wrappers let other classes
 * reach the private countdown and capture methods.
 */
package com.talsavia.apps.pno.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talsavia.apps.hc.bitmaps.CachedImageAdapter;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.PhotoMulti;
import com.talsavia.apps.pno.controller.CameraManager.TakePictureResult;

import unnamed.HideTextRunnable;
import unnamed.RefreshCountdownRunnable;
import unnamed.ShowCountdownRunnable;
import unnamed.ShutterEffectRunnable;
import unnamed.ShutterSoundRunnable;
import unnamed.StopMovieRunnable;
import unnamed.StopVideoRunnable;
import unnamed.TakePictureCallback;
import unnamed.TakePictureCallback2;

public class PictureTakenHelper {
	public static final String tag = PictureTakenHelper.class.getName();
	
	/**
	 * The id returned by SoundPool.load; it is set only once initSound has created the pool.
	 */
	public int shutterSoundId;
	
	public SoundPool soundPool;
	
	/**
	 * Set by takeMultiPicture and always cleared when realMultiCountPicture returns; the other
	 * entry points also clear it.
	 */
	boolean multiActive;
	/**
	 * While true, tickTimingCountdown keeps showing steps and scheduling the next one.
	 */
	public boolean timingActive;
	
	// multi
	long multiTotal;
	/**
	 * Burst progress: the number of shots requested and the number already issued.
	 */
	long multiTaken;
	long multiDelay;
	
	// timing
	long timingTotal;
	/**
	 * Countdown progress, counted in ticks of timingInterval.
	 */
	long timingTaken;
	/**
	 * Tick length in milliseconds; for example, a 5000 ms timing gives a timingTotal of 5 ticks.
	 */
	long timingInterval = 1000;
	long retryDelay = 500;
	
	public PictureTakenHelper() {
		
	}
	
	// Entry points for the helper classes outside this package
	public static void runTimingCountdown(PictureTakenHelper helper, FragmentActivity activity, Handler handler, TextView timingTextView) {
		// Bridges to the private tickTimingCountdown so a tick can be continued from outside this
		// class.
		helper.tickTimingCountdown(activity, handler, timingTextView);
	}
	
	public static void takePictureHelper(PictureTakenHelper helper, CachedImageAdapter adapter, Handler handler,
			Bitmap circleBitmap, ImageView circleImageView, int deviceViewWidth, int deviceViewHeight,
			FragmentActivity activity, Runnable readyCheck, boolean isRecording, VideoPlayerHelper videoPlayerHelper) {
		helper.takePictureInternal(adapter, handler, circleBitmap, circleImageView,
				deviceViewWidth, deviceViewHeight, activity, readyCheck, isRecording, videoPlayerHelper);
	}
	
	public void initSound(Context context) {
		
		if (context != null) {
			
			if (this.soundPool == null) {
				
				// One stream at a time on the music stream. The load is asynchronous, so the sound
				// may not be playable right after this call.
				this.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
				this.shutterSoundId = this.soundPool.load(context, R.raw.gcam_shutter_sound, 0);
				
			}
			
		}
		
	}
	
	/**
	 * After this call, realMultiCountPicture and tickTimingCountdown find their mode cleared and
	 * stop at their next check.
	 */
	public final void clearPictureMultiAndTiming() {
		
		this.multiActive = false;
		this.timingActive = false;
		
	}
	
	/**
	 * Sets burst mode, reads the shot count from CameraManager, resets the counter and starts the
	 * burst. The do-while(false) block serves as an early exit, so a null handler or activity
	 * leaves multiActive set with nothing started.
	 */
	public void takeMultiPicture(final CachedImageAdapter adapter,
										final Handler handler,
										final Bitmap circleBitmap, 
										final ImageView circleImageView,
										final int deviceViewWidth, final int deviceViewHeight,
			FragmentActivity activity, final Runnable readyCheck, VideoPlayerHelper videoPlayerHelper) {
		
		this.multiActive = true;
		this.timingActive = false;
		
		do {
			
			if (handler == null) {
				
				break ;
				
			}
			
			if (activity == null) {
				
				break ;
				
			}
			
			PhotoMulti photoMulti = CameraManager.getInstance().getPhotoMulti(activity);
			
			this.multiTaken = 0;
			this.multiTotal = photoMulti.getNum();
			this.multiDelay = photoMulti.getDelay();
			
			realMultiCountPicture(handler, activity, readyCheck, videoPlayerHelper);
			
		} while (false);
		
	}
	
	/**
	 * Issues the whole burst as one continuous capture request, but only when nothing has been
	 * taken yet. interval is the number of shots remaining, so a total of 5 with 0 taken sends one
	 * request for 5 shots.
	 */
	public void realMultiCountPicture(final Handler handler, 
			FragmentActivity activity, final Runnable readyCheck, VideoPlayerHelper videoPlayerHelper) {
		
		do {
			
			if (!(this.multiActive)) {
				
				break ;
				
			}
			
			if (handler == null) {
				
				break ;
				
			}
			
			if (activity == null) {
				
				break ;
				
			}
			
			long interval = multiTotal - multiTaken;

			if (interval <= 0) {

				break ;

			}

			if (multiTaken == 0) {

				takeMultiPictureShots(activity, readyCheck, (int) interval, videoPlayerHelper);

			}
			
			// Marks every shot as taken, and the line after the loop clears multiActive, so a
			// second call does nothing until takeMultiPicture starts a new burst.
			multiTaken = multiTotal;
			
			break ;
			
		} while (false);
		
		multiActive = false;
		
	}
	
	/**
	 * Starts a timed shot. The countdown length from CameraManager is in milliseconds and is cut
	 * into whole ticks by integer division: 3000 ms gives 3 ticks, and 2500 ms gives 2.
	 */
	public void takeTimingPicture(final CachedImageAdapter adapter, 
			final Handler handler,
			final Bitmap circleBitmap, 
			final ImageView circleImageView,
			final int deviceViewWidth, final int deviceViewHeight, 
			FragmentActivity activity, final Runnable readyCheck, TextView timingTextView, VideoPlayerHelper videoPlayerHelper, FrameLayout flayCameraContainerScreen) {
		
		this.multiActive = false;
		this.timingActive = true;
		
		do {
			
			if (handler == null) {
				
				break ;
				
			}
			
			if (activity == null) {
				
				break ;
				
			}
			
			long timing = CameraManager.getInstance().getPhotoTiming(activity);
			
			do {
				
				this.timingTotal = timing / this.timingInterval;
				
				this.timingTaken = 0;
				
				// The first countdown step is shown right away, before the capture is scheduled.
				tickTimingCountdown(activity, handler, timingTextView);
				
				Runnable myRunnable = new ShutterEffectRunnable(this,
						activity,
						handler,
						timingTextView,
						flayCameraContainerScreen,
						videoPlayerHelper,
						readyCheck,
						adapter,
						circleBitmap,
						circleImageView,
						deviceViewWidth,
						deviceViewHeight);
				
				// The shutter runnable, which carries everything the capture needs, is posted to
				// fire after the full timing, independent of the tick chain.
				handler.postDelayed(myRunnable, timing);
				
				break ;
				
			} while (false);
			
			break ;
			
		} while (false);
		
	}
	
	/**
	 * Shows one countdown step and schedules a RefreshCountdownRunnable after one tick. The value
	 * shown is the number of ticks left before this one is counted, so if each refresh calls back
	 * here, a total of 3 shows 3, 2, 1 and the fourth call hides the text.
	 */
	private void tickTimingCountdown(FragmentActivity activity, Handler handler, TextView timingTextView) {
		boolean realTaken = false;
		
		// The labeled block is left early by any failed check; realTaken records whether a step
		// was shown.
		check : {
			
			if (!(this.timingActive)) {
				
				break check ;
				
			}
			
			if (handler == null) {
				
				break check ;
				
			}
			
			if (this.timingTaken >= this.timingTotal) {
				
				break check ;
				
			}
			
			if (timingTextView == null) {
				
				break check ;
				
			}
			
			if (activity == null) {
				
				break check ;
				
			}
			
			long interval = this.timingTotal - this.timingTaken;
			
			this.timingTaken += 1;
			
			activity.runOnUiThread(new ShowCountdownRunnable(this, timingTextView, interval));
			
			Runnable refreshCountdownRunnable = new RefreshCountdownRunnable(this,
					activity,
					handler, 
					timingTextView);
			
			handler.postDelayed(refreshCountdownRunnable, this.timingInterval);
			
			realTaken = true;
			
		}
		
		// When no step was shown, because the countdown is done or its mode was cleared, the
		// countdown view is hidden on the UI thread.
		do {
			if (realTaken) {
				
				break ;
			}
			
			if (timingTextView != null) {
				
				activity.runOnUiThread(new HideTextRunnable(this, timingTextView));
				
			}
			
			
			break ;
			
		} while (false);
		
	}
	
	/**
	 * The second argument is true when the camera reported a count (0, or a full status): that
	 * shows the storage-full message; false (the count could not be read) shows the storage-error
	 * message.
	 */
	public static final void showFullStorage(FragmentActivity activity, boolean countKnown) {
		
		if (activity != null) {
			
			int msgId;
			if (countKnown) {

				msgId = R.string.activity_main_camera_sd_card_full;
				
			} else {

				msgId = R.string.activity_main_camera_sd_card_error_try_restart;
				
			}
			
			final Toast toast = Toast
					.makeText(activity,
							msgId,
							Toast.LENGTH_SHORT);
			MyActivity.toastShow(toast);
			
		}
		
	}
	
	/**
	 * A single shot taken while video keeps recording. Both mode flags are cleared first, so
	 * pending burst or countdown steps find their mode gone.
	 */
	public void takePictureWhileRecording(final CachedImageAdapter adapter, 
			final Handler handler,
			final Bitmap circleBitmap, 
			final ImageView circleImageView,
			final int deviceViewWidth, final int deviceViewHeight, 
			FragmentActivity activity, final Runnable readyCheck, VideoPlayerHelper videoPlayerHelper) {
		
		this.multiActive = false;
		this.timingActive = false;
		
		takePictureInternal(adapter, 
				handler, 
				circleBitmap, 
				circleImageView, 
				deviceViewWidth, 
				deviceViewHeight, 
				activity, 
				readyCheck,
				true,
				videoPlayerHelper);
		
	}
	
	/**
	 * A plain single shot. Unlike the recording variant, it has video playback stopped on the UI
	 * thread before capture.
	 */
	public void takePicture(final CachedImageAdapter adapter, 
										final Handler handler,
										final Bitmap circleBitmap, 
										final ImageView circleImageView,
										final int deviceViewWidth, 
										final int deviceViewHeight, 
										FragmentActivity activity, 
										final Runnable readyCheck, 
										VideoPlayerHelper videoPlayerHelper) {
		
		this.multiActive = false;
		this.timingActive = false;
		
		takePictureInternal(adapter, 
				handler, 
				circleBitmap, 
				circleImageView, 
				deviceViewWidth, 
				deviceViewHeight, 
				activity, 
				readyCheck,
				false,
				videoPlayerHelper);
		
	}
	
	/**
	 * Refuses the burst when free space is 0 or less, or when the storage state is unreadable; in
	 * either case it shows the matching storage toast and runs readyCheck. Otherwise it gives
	 * shutter feedback, queues StopMovieRunnable and asks CameraManager for num continuous shots,
	 * with TakePictureCallback receiving the result.
	 */
	private void takeMultiPictureShots(final FragmentActivity activity, final Runnable readyCheck, final int num, final VideoPlayerHelper videoPlayerHelper) {
		
		check : {
			
			if (activity == null) {
				
				break check ;
				
			}
			
			long freeCameraNum = CameraManager.getInstance().getFreeCameraNum();
			
			// Integer.MAX_VALUE marks an unreadable storage state
			if (freeCameraNum <= 0L || freeCameraNum == Integer.MAX_VALUE) {
				
				PictureTakenHelper.showFullStorage(activity, freeCameraNum != Integer.MAX_VALUE);
				
				if (readyCheck != null) {
					
					readyCheck.run();
					
				}
				
				break check ;
				
			}
			
			TakePictureResult takePictureResult = new TakePictureResult();
			
			TakePictureCallback callback = new TakePictureCallback(this, activity, videoPlayerHelper, readyCheck);
			
			showCapturingState(activity);

			if (activity != null) {

				Runnable r = new StopMovieRunnable(this, videoPlayerHelper);
				
				activity.runOnUiThread(r);

			}
			
			CameraManager.getInstance().takePicturesContinuously(callback, takePictureResult, num);
			
		}
		
	}
	
	/**
	 * Shared single-shot path that uses the same storage check as bursts. When recording, it
	 * captures alongside the recording; otherwise it queues StopVideoRunnable and takes a normal
	 * picture. TakePictureCallback2 receives isRecording, the activity, the player helper and
	 * readyCheck.
	 */
	private void takePictureInternal(final CachedImageAdapter adapter, 
									final Handler handler,
									final Bitmap circleBitmap, 
									final ImageView circleImageView,
									final int deviceViewWidth, final int deviceViewHeight, final FragmentActivity activity,
									final Runnable readyCheck, final boolean isRecording, final VideoPlayerHelper videoPlayerHelper) {
		
		check : {
			
			if (activity == null) {
				
				break check ;
				
			}
			
			long freeCameraNum = CameraManager.getInstance().getFreeCameraNum();
			
			if (freeCameraNum <= 0L || freeCameraNum == Integer.MAX_VALUE) {
				
				PictureTakenHelper.showFullStorage(activity, freeCameraNum != Integer.MAX_VALUE);
				
				if (readyCheck != null) {
					
					readyCheck.run();
					
				}
				
				break check ;
				
			}
			
			TakePictureResult takePictureResult = new TakePictureResult();

			TakePictureCallback2 callback = new TakePictureCallback2(this, isRecording, activity, videoPlayerHelper, readyCheck);
			
			showCapturingState(activity);
			
			if (isRecording) {
				
				CameraManager.getInstance().takePictureWhileRecording(callback, takePictureResult);
				
			} else {
				
				if (activity != null) {

					// Called off the UI thread, runOnUiThread only queues this runnable, so it may
					// run after takePicture has started.
					Runnable stopVideoRunnable = new StopVideoRunnable(this, videoPlayerHelper);
					activity.runOnUiThread(stopVideoRunnable);

				}
				
				CameraManager.getInstance().takePicture(callback, takePictureResult);
				
			}
			
		}
				
	}
	
	/**
	 * Called before every capture request and skipped whenever storage refuses the capture.
	 */
	private void showCapturingState(final FragmentActivity activity) {
		
		if (activity != null) {
			
			activity.runOnUiThread(new ShutterSoundRunnable(this,
					activity));
			
		}
		
	}
	
}
