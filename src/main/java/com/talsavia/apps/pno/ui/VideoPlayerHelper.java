/*
 * Wraps a LibVLC player that draws a network or file stream into a SurfaceView placed inside a
 * FrameLayout container, and adds a shutter overlay with a scale animation. The long startMovie
 * stores its arguments and applies caching. It then either hands off to a LoadMediaInfoRunnable on
 * a new thread or calls startRtspVLC directly, which rebuilds the surface, fetches a VLC instance
 * and registers for VLC events. Size reports pass through setVideoSize, which queues a message on
 * uiHandler, and updateSurfaceLayout fits the surface and container to the screen. pauseVideo and
 * stopVideo tear everything down through releasePlayer, after which libVlc is null and the
 * playback controls do nothing.
 */
package com.talsavia.apps.pno.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.NetworkCachingSize;

import org.videolan.libvlc.EventHandler;
import org.videolan.libvlc.IVideoPlayer;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcUtil;
import org.videolan.vlc.VLCApplication;
import org.videolan.vlc.util.VLCInstance;

import unnamed.HideViewRunnable3;
import unnamed.LayoutChangeListener;
import unnamed.LinearInterpolator;
import unnamed.LoadMediaInfoRunnable;
import unnamed.PlayerHandler;
import unnamed.ShowViewsRunnable;
import unnamed.ShutterAnimationListener;
import unnamed.SurfaceCallback;
import unnamed.VlcPlayerCallback;
import unnamed.VlcUiHandler;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;

import oc.apps.CompApi;

public class VideoPlayerHelper {

	public static final String tag = VideoPlayerHelper.class.getName();
	/**
	 * Static, so it is shared by every helper; onCreateView refreshes it from CameraManager and
	 * startMovie uses it to pick the background-thread start path.
	 */
	public static boolean showVideoInfo = false;
	public static int  sWidth    , sHeight,  sampleRate;
	public static int  bitrate;
	public static float fps;
	static boolean shutterFlag = true;

	public Runnable progressChangedCallback = null;
	private Handler eventHandler;
	private Handler mainHandler;
	private Handler uiHandler;
	

	// settings
	private SurfaceHolder surfaceHolder;
	/**
	 * Passed to setHardwareAcceleration in startRtspVLC; stays -1 unless setHwAcceleration or
	 * assignHwAcceleration change it first.
	 */
	private int hwAcceleration = -1;
	/**
	 * This field and the five below hold the last size accepted by setVideoSize; while they are
	 * zero, updateSurfaceLayout's sanity check returns before touching any layout.
	 */
	private int videoWidth;
	private int videoHeight;
	private int sarNumerator;
	private int sarDenominator;
	private int displayNumerator;
	private int displayDenominator;
	private LibVLC libVlc = null;
	/**
	 * fitModeThree is the message code setVideoSize sends to uiHandler.
	 */
	private final int fitModeOne = 1;
	private final int fitModeTwo = 2;
	private final int fitModeThree = 3;

	/**
	 * Once true, hideVideoMask never runs its runnable again; nothing in this class sets it back
	 * to false.
	 */
	public boolean hideRun;

	/**
	 * hideVideoMask acts only while this is true; showVideoMask clears it.
	 */
	public boolean isHideVideoMask;

	/**
	 * These fields keep the arguments of the last long startMovie call so the no-argument
	 * startMovie and stopMovie can repeat it.
	 */
	FragmentActivity activity;
	String mrl;
	NetworkCachingSize cachingSize;
	View videoContainer;
	View maskView;
	View overlayView;
	Runnable onPlayRunnable;
	Runnable onErrorRunnable;
	Runnable onCompleteRunnable;
	Handler callbackHandler;
	boolean cacheWhileDisableHd;
	
	/**
	 * Defaults used as the SurfaceView's initial size until onCreateView or updateSurfaceLayout
	 * reads the real display metrics.
	 */
	int screenWidth = 320;
	int screenHeight = 180;
	SurfaceView surfaceView;
	/**
	 * Both listeners receive this helper, which lets them reach private state through the static
	 * accessors below.
	 */
	SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);
	public IVideoPlayer videoPlayerListener = new VlcPlayerCallback(this);
	public Surface surface;
	/**
	 * Set at the end of a successful startRtspVLC and cleared to null by releasePlayer.
	 */
	public Runnable readyCallback;
	public Runnable errorCallback;
	public Runnable completeCallback;
	public View clearView;
	private View.OnLayoutChangeListener layoutChangeListener;

	/**
	 * eventHandler is registered with the EventHandler singleton in startRtspVLC and removed in
	 * releasePlayer; the other two handlers use the main looper, so their work runs on the UI
	 * thread whichever thread builds the helper.
	 */
	public VideoPlayerHelper() {
		eventHandler = new VlcUiHandler(this);
		mainHandler = new Handler(Looper.getMainLooper());
		uiHandler = new PlayerHandler(this, Looper.getMainLooper());
	}

	/**
	 * These static accessors let the companion objects built with this helper read or drive its
	 * private fields and methods.
	 */
	public static int getVideoWidth(VideoPlayerHelper helper) {
		return helper.videoWidth;
	}

	/**
	 * Returns the value it stored, so a caller can assign and use it in one expression.
	 */
	public static int assignHwAcceleration(VideoPlayerHelper helper, int hwAcceleration) {
		helper.hwAcceleration = hwAcceleration;
		return hwAcceleration;
	}

	public static void applyVideoSize(VideoPlayerHelper helper, int width, int height, int sarNum,
			int sarDen, int screenNum, int screenDen) {
		helper.setVideoSize(width, height, sarNum, sarDen, screenNum, screenDen);
	}

	public static int getVideoHeight(VideoPlayerHelper helper) {
		return helper.videoHeight;
	}

	public static int getSarNumerator(VideoPlayerHelper helper) {
		return helper.sarNumerator;
	}

	public static int getSarDenominator(VideoPlayerHelper helper) {
		return helper.sarDenominator;
	}

	public static int getDisplayNumerator(VideoPlayerHelper helper) {
		return helper.displayNumerator;
	}

	public static int getDisplayDenominator(VideoPlayerHelper helper) {
		return helper.displayDenominator;
	}

	public static LibVLC getLibVlc(VideoPlayerHelper helper) {
		return helper.libVlc;
	}

	public static void startPlayingMrl(VideoPlayerHelper helper) {
		helper.playMrl();
	}

	public static Handler getMainHandler(VideoPlayerHelper helper) {
		return helper.mainHandler;
	}

	public static void refreshSurfaceLayout(VideoPlayerHelper helper) {
		helper.updateSurfaceLayout();
	}


	/**
	 * A null activity is ignored. Otherwise the screen size is recorded, and
	 * MyActivity.updateInfos runs only when the refreshed showVideoInfo value differs from the
	 * previous one.
	 */
	public void onCreateView(FragmentActivity a) {
		if (a == null) {
			return;
		}
		activity = a;
		DisplayMetrics dm = new DisplayMetrics();
        a.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        
        boolean preShowVideoInfo = showVideoInfo;
        showVideoInfo = CameraManager.getInstance().getShownScreenData();
        if (showVideoInfo != preShowVideoInfo && a instanceof MyActivity)
        	((MyActivity) a).updateInfos();
	}

	/**
	 * Passing false takes the release path in stopVideo, using the container and views saved by
	 * the last startMovie.
	 */
	public synchronized void stopMovie() {
		stopMovie(false, videoContainer, clearView, overlayView);
	}
	/**
	 * Before any long startMovie call, every saved field is null; with showVideoInfo false,
	 * startRtspVLC then returns right after clearVideo.
	 */
	public synchronized void startMovie() {
		startMovie(mrl, cachingSize, videoContainer, maskView, overlayView,
				onPlayRunnable, onErrorRunnable, onCompleteRunnable, callbackHandler);
	}
	public synchronized void stopMovie(boolean m, View videoContainer,
			View main_view2, View view) {
		stopVideo(m, videoContainer, main_view2, view);
	}

	/**
	 * isHideVideoMask is cleared even when a view is null; the ShowViewsRunnable is posted to m,
	 * so it runs later on m's thread, not inside this call.
	 */
	public void showVideoMask(View m, View main_layout) {
		isHideVideoMask = false;
		if (m != null && main_layout != null)
			m.post(new ShowViewsRunnable(this, main_layout, m));
	}

	/**
	 * The runnable runs on the calling thread, and only the first time the mask is hidden while
	 * hideRun is false.
	 */
	public void hideVideoMask(View m, Runnable r) {
		if (isHideVideoMask) {
			if (m != null)
				m.post(new HideViewRunnable3(this, m));
			if (r != null && !hideRun) {
				r.run();
				hideRun = true;
			}
		}
	}

	
	/**
	 * This fully releases the player through releasePlayer rather than pausing it, and returns
	 * true only when a player existed and the container is non-null.
	 */
	public boolean pauseVideo(final View videoContainer) {
		boolean pause = false;
		if (libVlc != null && videoContainer != null) {
			releasePlayer(videoContainer.getContext());
			pause = true;
		}
		return pause;
	}

	/**
	 * When m is true, the player is released and the mask is shown. Otherwise a successful release
	 * leaves the mask alone, and only when there was nothing to release is the mask shown.
	 */
	public void stopVideo(boolean m, final View videoContainer,
			final View main_view2, final View view) {
		if (m) {
			clearVideo(videoContainer, main_view2, view);
		} else if (pauseVideo(videoContainer)) {
			if(UtilsDebug.debug)	Log.d(tag, "pause video pause ");
		} else {
			clearVideo(videoContainer, main_view2, view);
		}
	}

	/**
	 * main_view2 becomes the view the show runnable is posted to, and _view is the layout passed
	 * with it.
	 */
	public void clearVideo(View videoContainer, View main_view2, View _view) {
		pauseVideo(videoContainer);
		showVideoMask(main_view2, _view);
	}

	/**
	 * releaseViews runs even when context is null. In that case the player, callbacks and event
	 * registration are left in place.
	 */
	private void releasePlayer(Context context) {
		releaseViews();
		if (context == null) {
			return;
		}
		if (libVlc != null) {
			try {
				// Each VLC call has its own try, so a failure in pause, stop or detach does not
				// skip the later steps or the clearing of libVlc.
				libVlc.pause();
			} catch (Exception e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
			}

			try {
				libVlc.stop();
			} catch (Exception e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
			}

			try {
				libVlc.detachSurface();
			} catch (Exception e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
			}
			try {
				VLCInstance.restart(context);
			} catch (Exception e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
			}

			libVlc = null;
		}

		if (surfaceView != null) {
			surfaceView.setKeepScreenOn(false);
			surfaceView = null;
		}
		surfaceHolder = null;
		readyCallback = null;
		errorCallback = null;
		completeCallback = null;
		clearView = null;
		// After this, VLC events no longer reach this helper through eventHandler.
		EventHandler.getInstance().removeHandler(eventHandler);
	}

	/**
	 * Caching options are applied before startRtspVLC, which reads LibVLC.caching when it writes
	 * the preference.
	 */
	public synchronized void startMovie(String mrl,
			NetworkCachingSize cachingSize, View videoContainer, View maskView,
			View overlayView, Runnable onPlayRunnable,
			Runnable onErrorRunnable, Runnable onCompleteRunnable,
			Handler callbackHandler) {

		this.mrl = mrl;
		this.cachingSize = cachingSize;
		this.videoContainer = videoContainer;
		this.maskView = maskView;
		this.overlayView = overlayView;
		this.onPlayRunnable = onPlayRunnable;
		this.onErrorRunnable = onErrorRunnable;
		this.onCompleteRunnable = onCompleteRunnable;
		this.callbackHandler = callbackHandler;

		if (cachingSize != null) {
			LibVLC.setCachingOptions(cachingSize.getValue());
		}
	
		// With showVideoInfo set, the start happens on a new thread via LoadMediaInfoRunnable;
		// otherwise startRtspVLC runs on the calling thread.
		if (showVideoInfo) {
			new Thread(new LoadMediaInfoRunnable(this, videoContainer, mrl, maskView,
					overlayView, onPlayRunnable, onErrorRunnable,
					onCompleteRunnable)).start();
		} else {
			startRtspVLC(videoContainer, maskView, overlayView, onPlayRunnable,
					onErrorRunnable, onCompleteRunnable);
		}
	}

	
	/**
	 * Any previous player is released first. This method builds the surface and player but does
	 * not start playback; playMrl does that, reachable through startPlayingMrl.
	 */
	public void startRtspVLC(View videoContainer, View maskView,
			View overlayView, Runnable onPlayRunnable,
			Runnable onErrorRunnable, Runnable onCompleteRunnable) {
		clearVideo(videoContainer, maskView, overlayView);

		if (videoContainer == null) {
			return;
		}
		Context context = videoContainer.getContext();
		if (context == null) {
			return;
		}
		// On an incompatible CPU the error callback runs and no surface is created.
		if (!VLCInstance.testCompatibleCPU(context)) {
			if (onErrorRunnable != null) {
				onErrorRunnable.run();
			}
			return;
		}
		// A container that is not a FrameLayout returns silently, after the earlier clearVideo has
		// already released the player.
		if (!(videoContainer instanceof FrameLayout)) {
			return;
		}
		FrameLayout framelayout = (FrameLayout) videoContainer;
		// Removes any surface left from an earlier start, so the container holds only the new
		// SurfaceView.
		framelayout.removeAllViews();
		surfaceView = new SurfaceView(context);
		// The surface starts at full screen size, centred, until updateSurfaceLayout resizes it
		// from the video dimensions.
		android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(
				screenWidth, screenHeight);
		lp.gravity = Gravity.CENTER;
		framelayout.addView(surfaceView, lp);
		try {
			// The caching value is committed to the default preferences before
			// updateLibVlcSettings reads them. If this block throws, the method returns with the
			// surface added but libVlc not set.
			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(VLCApplication.getAppContext());
			Editor edit = pref.edit();
			edit.putInt("network_caching_value", LibVLC.caching);
			edit.commit();
			VLCInstance.restart(context);
			VLCInstance.updateLibVlcSettings(pref);
			libVlc = VLCInstance.get();
		} catch (Exception e) {
			if (UtilsDebug.debugExp) {
				e.printStackTrace();
			}
			return;
		}

		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(surfaceCallback);

		libVlc.setHardwareAcceleration(hwAcceleration);
		libVlc.setFrameSkip(true);
		libVlc.setNetworkCaching(LibVLC.caching);
		libVlc.setEnableCacheWhileDisableHd(cacheWhileDisableHd);

		VLCInstance.restart(context);
		
		// addOnLayoutChangeListener exists only from Honeycomb on. One listener instance is reused
		// across starts and removed in releaseViews.
		if (LibVlcUtil.isHoneycombOrLater()) {
			if (layoutChangeListener == null)
				layoutChangeListener = new LayoutChangeListener(this);
			videoContainer.addOnLayoutChangeListener(layoutChangeListener);
		}

		// Reapplies the last known video size to the new player; this does nothing while that size
		// is still zero.
		setVideoSize(videoWidth, videoHeight, sarNumerator, sarDenominator,
				displayNumerator, displayDenominator);

		EventHandler em = EventHandler.getInstance();
		em.addHandler(eventHandler);

		surfaceView.setKeepScreenOn(true);
		// The callbacks are stored only after every earlier step succeeded, so any early return
		// leaves them null.
		readyCallback = onPlayRunnable;
		errorCallback = onErrorRunnable;
		completeCallback = onCompleteRunnable;
		clearView = maskView;
	}

	/**
	 * A file path becomes a URI through getMrl. An empty result or a missing player plays nothing,
	 * but keep-screen-on is still set.
	 */
	private void playMrl() {
		final String rtspMrl = getMrl(mrl);
		if (!TextUtils.isEmpty(rtspMrl) && libVlc != null) {
			 libVlc.playMRL(rtspMrl);
		}
		if (surfaceView != null) {
			surfaceView.setKeepScreenOn(true);
		}
	}

	/**
	 * Removes the layout listener only from the container saved by startMovie, then lets the
	 * screen turn off again.
	 */
	private void releaseViews() {
		if (LibVlcUtil.isHoneycombOrLater() && layoutChangeListener != null && 
				videoContainer != null) {
			videoContainer.removeOnLayoutChangeListener(layoutChangeListener);
		}
		if (surfaceView != null) { 
			surfaceView.setKeepScreenOn(false);
		}
	}

	/**
	 * A size with zero width or height is ignored and the previous values are kept.
	 */
	private void setVideoSize(int width, int height, int sarNum, int sarDen,
			int screenNum, int screenDen) {
		if (width * height == 0) {
			return;
		}

		videoHeight = height;
		videoWidth = width;
		sarDenominator = sarDen;
		sarNumerator = sarNum;
		displayNumerator = screenNum;
		displayDenominator = screenDen;
		// Removing pending copies before sending means a burst of size reports produces a single
		// queued update.
		uiHandler.removeMessages(fitModeThree);
		uiHandler.sendEmptyMessage(fitModeThree);
	}
	private int scaleMode = SCALE_BEST_FIT;
	/**
	 * Before Honeycomb there is no layout listener, so a configuration change triggers the resize
	 * directly.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		if (!LibVlcUtil.isHoneycombOrLater()) {
			setVideoSize(videoWidth, videoHeight, sarNumerator, sarDenominator,
					displayNumerator, displayDenominator);
		}
	}

	/**
	 * Non-file strings such as stream URLs are returned unchanged.
	 */
	public static String getMrl(String mrl) {
		if (UtilsFile.isFile(mrl))
			mrl = LibVLC.PathToURI(mrl);
		return mrl;
	}
	public void setProgressChanged(Runnable r) {
		progressChangedCallback = r;
	}

	private static final int SCALE_BEST_FIT        = 0;
	private static final int SCALE_FIT_HORIZONTAL  = 1;
	private static final int SCALE_FIT_VERTICAL    = 2;
	private static final int SCALE_FILL            = 3;
	private static final int SCALE_16_9            = 4;
	private static final int SCALE_4_3             = 5;
	private static final int SCALE_ORIGINAL        = 6;


	/**
	 * The screen metrics are reread each time, before the null and sanity checks, so screenWidth
	 * and screenHeight update even when no layout is applied.
	 */
	private void updateSurfaceLayout() {
		if(activity == null){
			return ;
		}
		int mVideoWidth = videoWidth;
		int mVideoHeight = videoHeight;
		int mSarDen = sarDenominator;
		int mSarNum = sarNumerator;

		// get screen size
		DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

		if (surfaceHolder == null || surfaceView == null)
			return;

		// sanity check
		if (screenWidth <= 0 || screenHeight <= 0 ||
		    mVideoWidth <= 0 || mVideoHeight <= 0 ||
		    mSarNum <= 0 || mSarDen <= 0) {
			return;
		}

		int sw = screenWidth;
		int sh = screenHeight;
		if (libVlc != null && !libVlc.useCompatSurface()) {
			libVlc.setWindowSize(sw, sh);
		}

		double dw = sw, dh = sh;
		boolean isPortrait = sw < sh;

		// swap the sizes when the orientation does not match
		if ((sw > sh && isPortrait) || (sw < sh && !isPortrait)) {
			dw = sh;
			dh = sw;
		}

		if (dw * dh == 0 || mVideoWidth * mVideoHeight == 0) {
			Log.e(tag, "Invalid surface size");
			return;
		}

		// compute the display aspect ratio
		double dar;
		double displayVideoWidth;
		// Equal numerator and denominator (for example both 1) use the sar fields alone. For
		// example, sarNum 640 and sarDen 480 give dar 1.333.
		if (displayDenominator == displayNumerator) {
			displayVideoWidth = mSarNum;
			dar =  mSarNum / (double) mSarDen;
		} else {
			displayVideoWidth = (double) mSarNum * displayNumerator / displayDenominator;
			dar =  displayVideoWidth / mSarDen;
		}

		// compute the aspect ratio
		double ar, vw;
		ar = dw / dh;
		vw = displayVideoWidth;

		// For example, a 1920x1080 screen gives ar 1.778; with dar 1.333, ar is not below dar, so
		// dw becomes 1080 × 1.333 = 1440 and dh stays 1080.
		switch (scaleMode)
		{
		    case SCALE_BEST_FIT:
		        if (ar < dar)
		            dh = dw / dar;
		        else
		            dw = dh * dar;
		        break;
		    case SCALE_FIT_HORIZONTAL:
		        dh = dw / dar;
		        break;
		    case SCALE_FIT_VERTICAL:
		        dw = dh *  dar;
		        break;
		    case SCALE_FILL:
		        break;
		    case SCALE_16_9:
		        dar = 16.0 / 9.0;
		        if (ar < dar)
		            dh = dw / dar;
		        else
		            dw = dh * dar;
		        break;
		    case SCALE_4_3:
		        dar = 4.0 / 3.0;
		        if (ar < dar)
		            dh = dw / dar;
		        else
		            dw = dh * dar;
		        break;
		    case SCALE_ORIGINAL:
		        dh = mSarDen;
		        dw = vw;
		        break;
		}

		ViewGroup.LayoutParams mVideoSurfaceFrameLayoutParams = surfaceView.getLayoutParams();
		ViewGroup.LayoutParams mVideoFrameLayoutParams = ((FrameLayout) videoContainer)
		        .getLayoutParams();

		// The surface is scaled by videoWidth over sarNum, and videoHeight over sarDen. With a
		// 640x480 video and sar fields 640 and 480, the surface is 1440x1080, like the container;
		// a sarNum of 620 would widen the surface by 640/620 relative to the container.
		mVideoSurfaceFrameLayoutParams.width  = (int) Math.ceil(dw * mVideoWidth / mSarNum);
		mVideoSurfaceFrameLayoutParams.height = (int) Math.ceil(dh * mVideoHeight / mSarDen);

		// The container gets the fitted box itself, rounded down, while the surface is rounded up,
		// so the surface never ends up smaller than its container.
		mVideoFrameLayoutParams.width =  (int) Math.floor(dw);
		mVideoFrameLayoutParams.height =  (int) Math.floor(dh);

		surfaceView.setLayoutParams(mVideoSurfaceFrameLayoutParams);
		((FrameLayout) videoContainer).setLayoutParams(mVideoFrameLayoutParams);

		surfaceView.invalidate();
		((FrameLayout) videoContainer).invalidate();

		// The buffer keeps the decoded frame size; the view layout above does the on-screen
		// scaling.
		surfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
	}

	/**
	 * For example, with max 1000, time 30000 and length 120000, the result is 250. A zero length
	 * or a missing player gives 0.
	 */
	public int getProgress(ProgressBar progress2) {
		int s = 0;
		if (libVlc != null) {
			long duration = getLength();
			if (0 == duration) {
				s = 0;
			} else {
				s = (int) (progress2.getMax() * getTime() / duration);
			}
		}
		s = (s <= 0 ? 0 : s);
		return s;
	}

	/**
	 * Negative times reported by VLC are clamped to 0, as is the length below.
	 */
	public long getTime() {
		long time = 0;
		if (libVlc != null) {
			time = libVlc.getTime();
		}
		time = (time <= 0 ? 0 : time);
		return time;
	}

	public long getLength() {
		long length = 0;
		if (libVlc != null) {
			length = libVlc.getLength();
		}

		length = (length <= 0 ? 0 : length);
		return length;
	}

	/**
	 * per is a fraction of the length; for example, 0.5 of 120000 seeks to 60000. While the length
	 * is unknown (0), it seeks to 0.
	 */
	public void seekToPercentage(float per) {
		if (libVlc != null) {
			long duration = getLength();
			long time = (long) (duration * per);
			libVlc.setTime(time);
		}
	}

	public void playPause() {
		if (libVlc != null) {
			if (isPlaying()) {
				libVlc.pause();
			} else {
				libVlc.play();
			}
		}
	}

	public void pause() {
		if (libVlc != null && isPlaying()) {
			libVlc.pause();
		}
	}

	public void play() {
		if (libVlc != null && !isPlaying()) {
			libVlc.play();
		}

	}

	public boolean isPlaying() {
		boolean ret = false;
		if (libVlc != null) {
			ret = libVlc.isPlaying();
		}
		return ret;
	}

	public void setHwAcceleration(int hwAcceleration) {
		this.hwAcceleration = hwAcceleration;
	}

	public void setEnableCacheWhileDisableHd(boolean enableCacheWhileDisableHd) {
		cacheWhileDisableHd = enableCacheWhileDisableHd;
	}

	/**
	 * Returns null when the layout or context is null, or when the free camera count is not
	 * positive or equals Integer.MAX_VALUE. Otherwise the overlay is added to parentLayout at
	 * once, and the 500 ms shrink to 20% around the centre runs only when startAnimation is called
	 * on the returned item. A repeatNum above zero restarts it that many extra times.
	 */
	public static ShutterItem startShutterEffect(Context context, FrameLayout parentLayout,
			long decTime, int repeatNum) {
		if (parentLayout == null || context == null) {
			return null;
		}
		long cam = CameraManager.getInstance().getFreeCameraNum();
		if (cam <= 0 || cam == Integer.MAX_VALUE) {
			return null;
		}
		ShutterItem ret = null;
		Animation ani = null;
		if(shutterFlag) {
			ret = new ShutterItem(context, R.drawable.ff_frames_all_eye, Gravity.CENTER, -1);
			ani = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f,
					Animation.RELATIVE_TO_PARENT, 0.5f,
					Animation.RELATIVE_TO_PARENT, 0.5f);
		} else {
			ret = new ShutterItem(context, R.drawable.ff_frames_all_eye, Gravity.CENTER, -1);
			ani = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f,
					Animation.RELATIVE_TO_PARENT, 0.5f,
					Animation.RELATIVE_TO_PARENT, 0.5f);
		}
		ani.setDuration(500);
		if ( repeatNum > 0 ) {
			ani.setInterpolator(new LinearInterpolator());
			ani.setRepeatMode(Animation.RESTART);
			ani.setRepeatCount(repeatNum);
		} else {
			ani.setInterpolator(new LinearInterpolator());
		}
		ret.setAnimation(parentLayout, ani);
		ani.setAnimationListener(new ShutterAnimationListener(ret));
		return ret;
	}


	/**
	 * Returning true from both listeners consumes the touch and key events sent to the overlay
	 * while it is attached.
	 */
	public static class ShutterItem implements View.OnKeyListener, View.OnTouchListener {
		Animation shutterAnimation;
		FrameLayout parentLayout;
		FrameLayout shutterView;
		/**
		 * An orientation of -1 uses the whole drawable as the background. Any other value clips
		 * both a black background and the drawable at level 5000, half of ClipDrawable's 0 to
		 * 10000 range.
		 */
		public ShutterItem(Context context, int res, int gravity, int orientation) {
			super();
			shutterView = new FrameLayout(context);
			shutterView.setAlpha(0.7f);
			if(orientation == -1) {
				CompApi.setBackground(shutterView, context.getResources().getDrawable(res));
			} else {
				ClipDrawable background = new ClipDrawable(new ColorDrawable(Color.BLACK), gravity, orientation);
				background.setLevel(5000);
				Drawable d = context.getResources().getDrawable(res);
				Drawable foregroundDrawable = new ClipDrawable(d, gravity, orientation);
				foregroundDrawable.setLevel(5000);
				shutterView.setForeground(foregroundDrawable);
				CompApi.setBackground(shutterView, background);
			}
			FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			shutterView.setLayoutParams(param);
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return true;
		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			return true;
		}

		/**
		 * The tag lookup keeps at most one shutter view per parent, because an earlier one is
		 * removed before the new one is added.
		 */
		public void setAnimation(FrameLayout parentLayout, Animation animation) {
			this.parentLayout = parentLayout;
			this.shutterAnimation = animation;
			if (shutterView != null) {
				View view = parentLayout.findViewWithTag("ShutterItemView");
				if (view != null) {
					parentLayout.removeView(view);
				}
				shutterView.setTag("ShutterItemView");
				parentLayout.addView(shutterView);
				shutterView.setOnTouchListener(this);
				shutterView.setOnKeyListener(this);
			}
		}

		
		/**
		 * After destroy, hide and startAnimation do nothing because shutterView is null.
		 */
		public void destroy() {
			parentLayout.removeView(shutterView);
			shutterView = null;
		}

		public void hide() {
			if (shutterView != null) {
				// 4 is View.INVISIBLE, so the overlay keeps its layout space while not drawn.
				shutterView.setVisibility(4);
			}
		}

		/**
		 * Runs only after setAnimation has supplied a parent and an animation.
		 */
		public void startAnimation() {
			if (parentLayout != null && shutterView != null
					&& shutterAnimation != null) {
				shutterView.setAnimation(shutterAnimation);
				shutterAnimation.startNow();
				hide();
			}
		}
	}
}
