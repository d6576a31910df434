/*
 * Shows a full-screen landscape camera screen. It plays the camera's live stream, overlays status,
 * toolbar and recording timer views, and hosts child fragments in left, right, top and middle
 * containers. onCreateView builds the views, creates two BackgroundModule queues and registers
 * receivers and listeners keyed by tag. onResume takes a wake lock, redraws everything through
 * refreshAll and starts a heartbeat, and onPause and onDestroyView undo that work. Panel flags set
 * by setShowLeft, setShowRight and setShowTop only take effect when the matching updateShow method
 * commits child fragment transactions, which it runs at once. Recording state lives in
 * recordingTime, waitingForRecord and cyclicRecLimit, and updateRecordingViews derives the visible
 * controls from them.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsavia.apps.hc.module.BackgroundData;
import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.hc.util.UtilsPower;
import com.talsavia.apps.hc.util.UtilsTime;
import com.talsavia.apps.hc.wifi.UtilsWifi;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.SensorsManager;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.UavManager;

import unnamed.HideToolbarTask;
import unnamed.CameraModeClickListener;
import unnamed.CameraTouchListener;
import unnamed.FreeCameraNumCallback;
import unnamed.NetChangeReceiver;
import unnamed.StartMovieTask;
import unnamed.RetryMovieTask;
import unnamed.MovieLiveTask;
import unnamed.MovieLiveErrorTask;
import unnamed.CyclicRecCallback;
import unnamed.HandleEventListener2;
import unnamed.FlyParamsCallback;
import unnamed.DirectionEventListener2;
import unnamed.ShowVideoTask;
import unnamed.ShowVideoErrorTask;
import unnamed.PhotoTakenTask;
import unnamed.MainBackgroundReleaseTask;
import unnamed.SecondBackgroundReleaseTask;
import unnamed.MeteringItemClickListener;
import unnamed.IsoItemClickListener;
import unnamed.WhiteBalanceItemClickListener;
import unnamed.DzoomItemClickListener;
import unnamed.FragmentViewPoster;
import unnamed.SharpnessItemClickListener;
import unnamed.ExposureItemClickListener;
import unnamed.AntiFlickerItemClickListener;
import unnamed.MovieRecordSizeItemClickListener;
import unnamed.PhotoSizeItemClickListener;
import unnamed.HeartBeatEndRunnable;
import unnamed.RecordingHeartBeatTask;
import unnamed.MovieRecordStartCallback;
import unnamed.MovieRecordCheckRunnable;
import unnamed.WaveInterpolator;
import unnamed.MapsFlyModeInfoClickListener;
import unnamed.ActivityBackClickListener;
import unnamed.ShowRightClickListener;
import unnamed.TouchStateListener;
import unnamed.DzoomInClickListener;
import unnamed.DzoomOutClickListener;

public class CameraFragment extends Fragment {

	/**
	 * Also the key under which fly-params, camera-connection and touch listeners are registered
	 * and later unregistered, and the wake lock tag, so both sides of each pair must use the same
	 * value.
	 */
	public static final String tag = CameraFragment.class.getName();

	/**
	 * Read once at construction and re-read in updateStatusViews; while true, the left and right
	 * child fragments are not shown, and the photo badge and recording bar stay hidden.
	 */
	private boolean isGoPro = CameraManager.getInstance()
			.getCameraVersionLoaded().isGoPro();

	/** Left camera list (basic setting) is shown? */
	private boolean leftVisible = false;
	/** Right three buttons list is shown? */
	private boolean rightVisible = true;
	/** Top radar and battery status is shown? */
	private boolean topVisible = true;

	public FrameLayout mRoot;
	View maskView;
	View statusPanel;
	/**
	 * Public so callbacks outside the class can update them; onDestroyView sets both to null, so
	 * any use after the view is gone must check for null.
	 */
	public ImageView picThumbnail;
	public TextView picCount;
    View playerView;
    private View progressView;
    private View disconnectedView;
	/**
	 * Only assigned inside autoHideToolbar when auto hide is enabled, so it stays null if that
	 * setting was off at every call.
	 */
	public View toolbarView;

    /**
     * Created with the activity in onAttach and destroyed in onDetach; its listeners are only
     * registered between onResume and onPause.
     */
    SensorsManager sensors = new SensorsManager();

    /**
     * Owns the player: onCreateView prepares it, startMovie and stopMovie drive it, onPause stops
     * it and onDestroyView clears it before the views are released.
     */
    public VideoPlayerHelper videoHelper = new VideoPlayerHelper();

	/**
	 * Starts at Integer.MAX_VALUE (2147483647) widened to long, not at Long.MAX_VALUE.
	 */
	public long freeNum = Integer.MAX_VALUE;
	public long freeRec;
	/**
	 * Guards updatePhotoNum so only one freeCameraNum request is outstanding; nothing in this
	 * class sets it back to false, so later updatePhotoNum calls do nothing until the callback
	 * side does.
	 */
	public boolean numUpdating;

	boolean autoHide = false;
	/**
	 * 1000 * 10 gives 10 000 ms, the delay before hideToolbarTask runs.
	 */
	long autoHideDelay = 1000 * 10;

	/**
	 * Posted on handler by autoHideToolbar; it is removed before each post, so repeated calls
	 * restart the countdown instead of queuing several hides.
	 */
	Runnable hideToolbarTask = new HideToolbarTask(this);

    /**
     * Bound to the main looper so posted runnables run on the UI thread whatever thread posts
     * them.
     */
    Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Registered in onCreateView and unregistered in onDestroyView with the same instance.
	 */
	private BroadcastReceiver netChangeReceiver = new NetChangeReceiver(this);

	/**
	 * Handed to videoHelper.startMovie on every start; retryTask fills two of its callback slots.
	 */
	Runnable startTask = new StartMovieTask(this);

	Runnable retryTask = new RetryMovieTask(this);

	/**
	 * Movie max record time in milliseconds, 1 hour by default.
	 **/
	public long maxRecordMillis = 1 * 60 * 60 * 1000;

	/**
	 * Cyclic record period; the recording time wraps around it when positive.
	 **/
	public long cyclicRecLimit = 0;

	/**
	 * Current recording time, 0 when not recording.
	 */
	public long recordingTime = 0;
	/**
	 * Only startMovieClick sets it here, and nothing in this class sets it back to false; while
	 * true, setRecordingTime ignores zero and updateCyclicRec skips the cyclic-record query.
	 */
	public boolean waitingForRecord = false;

	/**
	 * Both modules are created lazily in onCreateView and handed to release tasks and set to null
	 * in onDestroyView, so every user checks for null first.
	 */
	BackgroundModule mainBackground;
	public BackgroundModule secondBackground;

    /**
     * At most one heartbeat exists, because startHeartBeat always stops the previous one before
     * creating a new one.
     */
    HeartBeatTaskInterface heartBeatTask;

    /**
     * The wake lock is acquired in onResume and released in onPause.
     */
    UtilsPower powerUtils = new UtilsPower();

	SensorsManager.HandleListener handleListener = new HandleEventListener2(this);

    SensorsManager.DirectionListener directionListener = new DirectionEventListener2(this);

	public CameraManager.CurrentStatus currentStatus = new CameraManager.CurrentStatus();

	public Runnable photoTakenTask = new PhotoTakenTask(this);

	public boolean movieStarted = false;
	/**
	 * Read and written from outside through isStartPending and setStartPending; onPause resets it
	 * to false.
	 */
	private boolean startPending = false;

	/**
	 * True from the end of onCreateView until the start of onDestroyView; all child fragment
	 * transactions in this class are skipped while it is false.
	 */
	boolean created = false;

	/**
	 * Chooses the toggle circle background in updateToggleBackground; onCreateView resets it to
	 * false for each new view.
	 */
	public boolean toggleOn = false;

	UavFlyParamsHelper flyParamsHelper = new UavFlyParamsHelper();

    /**
     * Incremented by every postWithDelay call, including the path where the failback runs at once;
     * nothing in this class decrements it.
     */
    public int pendingRunCount = 0;

    public int timeoutSeconds = 60;

    public boolean videoReady;

    /**
     * These static methods let code outside the class call private methods and read or write
     * startPending on a given fragment.
     */
    public static void doUpdateRadarValues(CameraFragment fragment, View topParent) {
        fragment.updateRadarValues(topParent);
    }

    public static void runWithFallback(CameraFragment fragment, Runnable run, Runnable failback) {
        fragment.postWithDelay(run, failback);
    }

    public static boolean isStartPending(CameraFragment fragment) {
        return fragment.startPending;
    }

    /**
     * Returns the value it stored, so a caller can set the flag and test it in one expression.
     */
    public static boolean setStartPending(CameraFragment fragment, boolean pending) {
        fragment.startPending = pending;
        return pending;
    }

    public static void updateStatusViewsOf(CameraFragment fragment, View topParent) {
        fragment.updateStatusViews(topParent);
    }

    public static void updateToggleBackgroundOf(CameraFragment fragment, View topParent) {
        fragment.updateToggleBackground(topParent);
    }

    public static void doAutoHideToolbar(CameraFragment fragment, View topParent) {
        fragment.autoHideToolbar(topParent);
    }

    public static void updateRecordingViewsOf(CameraFragment fragment, View topParent) {
        fragment.updateRecordingViews(topParent);
    }

    public static void updateCyclicRecOf(CameraFragment fragment, View topParent) {
        fragment.updateCyclicRec(topParent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The player receives the new configuration before the base fragment handles it.
        videoHelper.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    PictureTakenHelper pictureHelper = new PictureTakenHelper();

	public PictureTakenHelper getPictureTakenHelper() {
		return pictureHelper;
	}

	/**
	 * Returns true when the back press was consumed. If the middle container holds a fragment, the
	 * press goes to popBack. Otherwise an open left panel is closed and the toggles are refreshed.
	 * If the fragment is missing, not a CameraFragment, not resumed or has neither child, the
	 * method returns false so the caller handles the back press.
	 */
	public static boolean handleBack(FragmentManager fm) {
		Fragment cameraFragment = fm.findFragmentByTag(tag);
		if (cameraFragment instanceof CameraFragment) {
			CameraFragment cf = (CameraFragment) cameraFragment;
			// A fragment that is not resumed does not intercept the back press.
			if (cf.isResumed()) {
				FragmentManager fm2 = cf.getChildFragmentManager();
				Fragment f2 = fm2.findFragmentById(R.id.cameraMiddleRoot);
				if (f2 != null) {
					// When a middle screen is open, only it is handled; the left panel is left
					// alone until a later back press.
					return NavigateFragments.popBack(fm2);
				}
				Fragment f4 = fm2.findFragmentById(R.id.cameraLeftRoot);
				if (f4 != null) {
					cf.setShowLeft(false);
					cf.updateShowLeft(cf.getView());
                    // cf.getView() may be null here, and updateShowLeft and updateToggles both
                    // accept null.
                    cf.updateToggles(cf.getView());
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
        // Paired with sensors.onDestroy in onDetach, so the sensors live as long as the
        // attachment.
        sensors.onCreate(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
        sensors.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loaded once per fragment instance, not per view, so it survives view recreation.
		pictureHelper.initSound(getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

    /**
     * Auto hide toolbar if show fullscreen + auto hide toolbar mode.
     */
    private void autoHideToolbar(View topParent) {
		// The setting is re-read on each call; when it is off, the toolbar is left untouched and
		// no hide is scheduled.
		autoHide = SettingsManager.getInstance().isAutoHideToolbar();
		if (autoHide && topParent != null) {
			toolbarView = topParent.findViewById(R.id.cameraToolbarPanel);
			// The toolbar is forced visible first, so each call both shows it and restarts the 10
			// second countdown.
			toolbarView.setVisibility(View.VISIBLE);
			handler.removeCallbacks(hideToolbarTask);
			handler.postDelayed(hideToolbarTask, autoHideDelay);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle args) {

		// stop wifi scan
		UavManager.getInstance().setStopWifiScan(true);
        // Set true while this screen exists and set false again in onDestroyView.
        UavManager.getInstance().setIsCameraConnectionShownToast(true);

		FragmentActivity activity = getActivity();
		if (activity != null) {
			// The null checks keep an existing module if the view is built again without
			// onDestroyView in between.
			if (mainBackground == null) {
				mainBackground = new BackgroundModule(activity);
			}
			if (secondBackground == null) {
				secondBackground = new BackgroundModule(activity);
			}
			// A stored orientation of 0 selects fixed landscape and any other value selects sensor
			// landscape; onDestroyView later passes the stored value back unchanged.
			activity.setRequestedOrientation(SettingsManager.getInstance()
					.getScreenOrientation(activity) == 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			// show fullscreen, will reset fullscreen on destroy view
			activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			activity.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoHelper.onCreateView(activity);
		}

		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		View topParent = inflater.inflate(R.layout.camera_container, container,
				false);

		mRoot = (FrameLayout) topParent.findViewById(R.id.cameraRoot);
		progressView = topParent.findViewById(R.id.cameraProgressing);
		disconnectedView = topParent.findViewById(R.id.cameraDisconnected);

		autoHideToolbar(topParent);

		UtilsWifi.registerNetChange(activity, netChangeReceiver);

		// use fragment tag as receiver
		UavManager.getInstance().registerFlyParamsUpdate(tag, new FlyParamsCallback(this, topParent));

		// Registered under tag and removed with unregisterCameraConnectedChanged(tag) in
		// onDestroyView.
		UavManager.getInstance().registerCameraConnectedChanged(tag, new FragmentViewPoster(this, topParent));

		topParent.findViewById(R.id.cameraModeInfoBtn).setOnClickListener(
				new MapsFlyModeInfoClickListener(this)
		);

		topParent.findViewById(R.id.topLeftBackImgA).setOnClickListener(
				new ActivityBackClickListener(this, activity));

		topParent.findViewById(R.id.cameraCapture).setOnClickListener(
				new ShowRightClickListener(this, topParent));

		View toggleBtn = topParent.findViewById(R.id.toggleZoom);
		// Each new view starts with the toggle off, and the next line draws the matching
		// background.
		toggleOn = false;
		updateToggleBackground(topParent);

		toggleBtn.setOnTouchListener(
				new TouchStateListener(this, toggleBtn, topParent)
		);

		topParent.findViewById(R.id.cameraCaptureZoomIn).setOnClickListener(
				new DzoomInClickListener(this, activity));

		topParent.findViewById(R.id.cameraCaptureZoomOut).setOnClickListener(
				new DzoomOutClickListener(this, activity)
		);

		topParent.findViewById(R.id.showMovieBar).setOnClickListener(new CameraModeClickListener(this, topParent, activity));

		playerView = topParent.findViewById(R.id.cameraPlayer);
		maskView = topParent.findViewById(R.id.cameraMask);

		statusPanel = topParent.findViewById(R.id.cameraStatus);
		picCount = (TextView) topParent.findViewById(R.id.cameraPicCount);
		picThumbnail = (ImageView) topParent.findViewById(R.id.cameraPicThumb);

		// The mask is shown before any stream starts, so the player area is covered until video is
		// ready.
		videoHelper.showVideoMask(maskView, statusPanel);

		applyToggleState(false, topParent);

		// Clears the timer for the new view; if a record is already being waited for, the zero is
		// ignored and the old time stays.
		setRecordingTime(0);

		updateRecordingViews(topParent);

		// Starts the stream and queues ShowVideoTask, but only if movieStarted is still false.
		showVideo(topParent);

		// The touch listener is only registered when the host is MyActivity, and onDestroyView
		// removes it under the same tag.
		if (activity instanceof MyActivity) {
			MyActivity ma = (MyActivity) activity;
			ma.registerOnTouchListener(tag, new CameraTouchListener(this, topParent));
		}

		// Set last, so the calls above that would commit child fragments (updateShowLeft and
		// updateShowRight through updateRecordingViews) do nothing; the panels are added when
		// onResume runs refreshAll.
		created = true;

		return topParent;
	}

	/**
	 * Refreshes the free count only when the right container holds a CameraRightFragment.
	 */
	public void updatePhotoMovieMode() {
		Fragment fRight = getChildFragmentManager().findFragmentById(R.id.cameraRightRoot);
		if (fRight instanceof CameraRightFragment) {
			CameraRightFragment cr = (CameraRightFragment) fRight;
			updatePhotoNum(cr);
		}
	}

	public void gotoMapsMiddleFlyModeInfo() {
		MapsFragment.showMapsMiddleFlyModeInfoDialog(getActivity());
	}

	public CameraRightFragment getCameraRightFragment() {
		Fragment fRight = getChildFragmentManager().findFragmentById(R.id.cameraRightRoot);
		if (fRight instanceof CameraRightFragment) {
			return (CameraRightFragment) fRight;
		} else {
			return null;
		}
	}

	/**
	 * Synchronized so two callers cannot both see numUpdating false and send two requests; a
	 * request is only made when the right fragment exists and has a view.
	 */
	public synchronized void updatePhotoNum(CameraRightFragment fRight) {
		if (fRight != null) {
			final View vRight = fRight.getView();
			if (vRight != null) {
				if (!numUpdating) {
					numUpdating = true;
					CameraManager.getInstance().freeCameraNum(new FreeCameraNumCallback(this, fRight, vRight));
				}
			}
		}
	}

	public void setClicked(final View topParent, boolean val, View vRight) {
		clicked = val;
		updateProgressing(val);
	}

	public boolean clicked = false;

	/**
	 * Only the background of toggleCircle changes, not toggleZoom, which is the view that receives
	 * touches.
	 */
	private void updateToggleBackground(View topParent) {
		if (topParent != null) {
			View toggleBtn = topParent.findViewById(R.id.toggleCircle);
			if (toggleOn) {
				toggleBtn.setBackgroundResource(R.drawable.camera_red_toggle_enabled);
			} else {
				toggleBtn.setBackgroundResource(R.drawable.camera_zoom_circle);
			}
		}
	}

	/**
	 * Set movie recording time; a zero value is ignored while waiting for record.
	 */
	public void setRecordingTime(long time) {
		// For example, with waitingForRecord true and recordingTime 5000, setRecordingTime(0)
		// leaves 5000 while setRecordingTime(7000) stores 7000.
		if (!waitingForRecord || time != 0) {
            recordingTime = time;
        }
	}

	public long getRecordingTime() {
		return recordingTime;
	}

    /**
     * Stops the stream including its surface, then queues MovieLiveTask with MovieLiveErrorTask as
     * its error path; when secondBackground has been released, nothing is queued after the stop.
     */
    public void enterMovieLive(final View topParent) {
        if (topParent != null) {
            stopMovie(true);
            if (secondBackground != null) {
                secondBackground.doQueneTask(new BackgroundData(
                        new MovieLiveTask(this, topParent),
                        new MovieLiveErrorTask(this))
                );
            }
        }
	}

	/**
	 * Synchronized with stopMovie on the same lock, so a start and a stop on this fragment cannot
	 * interleave; when secondBackground is null, a null handler is passed on.
	 */
	public synchronized void startMovie(CameraManager.SystemMode expectedMode) {
		Handler h = null;
		if (secondBackground != null) {
			h = secondBackground.getHandler();
		}

		FragmentActivity activity = getActivity();
		if (activity != null) {
			// Used as an output holder that resetNetworkCaching fills with the URL and cache size.
			CameraFragment.ResetNetworkCaching reset = new CameraFragment.ResetNetworkCaching();
			resetNetworkCaching(expectedMode, reset, activity, videoHelper);
			videoHelper.startMovie(reset.url, reset.cachingSize, playerView, maskView, statusPanel, retryTask, retryTask, startTask, h);
		}
	}

	/**
	 * When expectedMode or reset is null, nothing is changed. Otherwise reset gets the rtsp URL
	 * and the configured cache size. For photo mode the URL is replaced by an http URL on port
	 * 8192 and the cache size is set to NC_0. The helper's cache flag and hardware acceleration
	 * are set from the stored HD settings: -1 when HD is enabled, 0 otherwise.
	 */
	public static void resetNetworkCaching(final CameraManager.SystemMode expectedMode, final CameraFragment.ResetNetworkCaching reset, FragmentActivity activity, VideoPlayerHelper videoHelper) {
		if (expectedMode != null && reset != null) {
			reset.url = "rtsp://" + CameraManager.host + "/xxxx.mov";
			reset.cachingSize = CameraManager.getInstance().getNetworkCachingSize(activity);
			boolean enableCacheWhileDisableHd = CameraManager.getInstance().getEnableCacheWhileDisableHd(activity);
			boolean hdEnabled = CameraManager.getInstance().getHdEnabled(activity);
			if (CameraManager.SystemMode.WIFI_APP_MODE_PHOTO == expectedMode) {
				reset.url = "http://" + CameraManager.host + ":8192";
				reset.cachingSize = CameraManager.NetworkCachingSize.NC_0;
			}
			videoHelper.setEnableCacheWhileDisableHd(enableCacheWhileDisableHd);
			if (hdEnabled) {
				videoHelper.setHwAcceleration(-1);
			} else {
				videoHelper.setHwAcceleration(0);
			}
		}
	}

	/**
	 * showVideo and enterMovieLive pass true, and startMovieClick passes false.
	 */
	public synchronized void stopMovie(boolean evenSurface) {
		videoHelper.stopMovie(evenSurface, playerView, maskView, statusPanel);
	}

	/**
	 * Redraws all panels, content, toggles, radar, status and photo count for one view and
	 * restarts the heartbeat; onResume calls it.
	 */
	private synchronized void refreshAll(View topParent, boolean force) {
		if (topParent != null) {

			// The panels are updated first so that the later steps, such as updateLeftContent and
			// updatePhotoMovieMode, find the child fragments already committed.
			showVideo(topParent);
			updateShowLeft(topParent);
			updateShowRight(topParent);
			updateShowTop(topParent);

            updateLeftContent();

            updateToggles(topParent);

			updateRadarValues(topParent);

			updateProgressing(false);

			// Restarts the heartbeat, stopping any previous one, so each resume runs exactly one.
			startHeartBeat(topParent);

			updateStatusViews(topParent);
			updatePhotoMovieMode();
		}
	}

    /**
     * When the camera answers ping, the disconnected view is hidden. Otherwise the disconnected
     * view is shown only if the camera is not connected at all, and the status panel is hidden. In
     * both cases the GoPro flag is refreshed and the dependent views and panels are redrawn.
     */
    private void updateStatusViews(View topParent) {
        if (topParent != null) {
			UavManager uav = UavManager.getInstance();
            if (uav.isCameraPingConnected()) {
                disconnectedView.setVisibility(View.GONE);
            } else {
                if (!uav.isCameraConnected()) {
                    disconnectedView.setVisibility(View.VISIBLE);
                }

                updateProgressing(false);

                statusPanel.setVisibility(View.GONE);
            }

			// Re-read before the layout updates below so that badge, zoom layout and panels match
			// the currently loaded camera.
			isGoPro = CameraManager.getInstance()
					.getCameraVersionLoaded()
					.isGoPro();

            updatePhotoBadge(topParent);
            hideOverlayButtons(topParent);
            updateZoomLayout(topParent);
            updateShowLeft(topParent);
            updateShowRight(topParent);
			// getCameraRightFragment may return null, which updatePhotoNum accepts and ignores.
			updatePhotoNum(getCameraRightFragment());
		}
	}

	public synchronized void updateToggles(View topParent) {
		if (topParent != null) {
			applyToggleState(recordingTime > 0, topParent);
		}
	}

	private void applyToggleState(Boolean on, View topParent) {
		updateCyclicRec(topParent);
	}

	/**
	 * The label shows only when the self-photo mode is not normal and the caller's show is true.
	 * The text is chosen by mode: self picture, self rotation, or the camera_label_self_fw string
	 * for any other non-normal mode.
	 */
	private void updateSelfPhotoLabel(View topParent, boolean show) {
		if (topParent != null) {
			CameraManager.SelfPhotoMode mode = CameraManager.getInstance().getSelfPhotoMode(
					topParent.getContext());
			boolean show2 = (mode != CameraManager.SelfPhotoMode.SELF_PHOTO_MODE_NORMAL);
			show2 &= show;
			topParent.findViewById(R.id.selfPhotoStatus).setVisibility(
					show2 ? View.VISIBLE : View.GONE);
			if (show2) {
				TextView tv = (TextView) topParent
						.findViewById(R.id.selfPhotoText);
				if (mode == CameraManager.SelfPhotoMode.SELF_PHOTO_MODE_SELF_PICTURE) {
					tv.setText(R.string.camera_label_self_picture);
				} else if (mode == CameraManager.SelfPhotoMode.SELF_PHOTO_MODE_SELF_ROTATION) {
					tv.setText(R.string.camera_label_self_rot);
				} else {
					tv.setText(R.string.camera_label_self_fw);
				}
			}
		}
	}

	/**
	 * While a record is being waited for, the cyclic-record query is skipped and only the
	 * recording views are redrawn.
	 */
	private void updateCyclicRec(View topParent) {
		if (topParent != null) {
			if (!waitingForRecord) {
				CameraManager.getInstance().getMovieCyclicRec(new CyclicRecCallback(this, topParent));
			}
			updateRecordingViews(topParent);
		}
	}

	/**
	 * Refresh the recording timer and the controls shown around it.
	 */
	private void updateRecordingViews(View topParent) {

		// Wraps the timer into the cyclic period. For example, with a limit of 600000, a time of
		// 650000 becomes 50000. A time of exactly 600000 becomes 0 and is then set to 1, so the
		// wrap does not look like recording stopped.
		if (cyclicRecLimit > 0) {
			long oldTime = recordingTime;
			CameraFragment.this.setRecordingTime(recordingTime % cyclicRecLimit);
			if (oldTime > 0 && recordingTime == 0) {
				CameraFragment.this.setRecordingTime(1);
			}
		}

		final Long time = CameraFragment.this.getRecordingTime();
		// Any positive time counts as recording and drives every visibility choice below.
		boolean hasTime = (time > 0);
		showMovieBar(topParent, rightVisible && !hasTime && !isShowLeft());
		updateZoomLayout(topParent);
		// While recording, the timer text is updated, the left and right panels are closed and the
		// capture button is hidden.
		if (hasTime) {
			TextView tv = (TextView) topParent.findViewById(R.id.cameraRecordingTimer);
			tv.setText(UtilsTime.getTimeString(time));
			setShowLeft(false);
			updateShowLeft(topParent);
			setShowRight(false);
			updateShowRight(topParent);
			setCaptureButtonVisible(topParent, false);
		} else {
			// When not recording, the right panel is reopened only if auto hide is off; with auto
			// hide on, it keeps its current state.
			if (!autoHide) {
				setShowRight(true);
				updateShowRight(topParent);
			}
		}
		// hide capture button while showing camera right buttons
		setCaptureButtonVisible(topParent, !rightVisible && !hasTime);
		showFooter(topParent, rightVisible && !hasTime && !isShowLeft());
		showMovieBar(topParent, rightVisible && !hasTime && !isShowLeft());
		hideZoomSlider(topParent, rightVisible && !hasTime && !isShowLeft());
		updatePhotoBadge(topParent);
		hideOverlayButtons(topParent);
		// The back button is made visible on every redraw, recording or not.
		setBackButtonVisible(topParent, true);

		// update self photo status list
        updateSelfPhotoLabel(topParent, rightVisible && !hasTime && !isShowLeft());
    }

	private void updateZoomLayout(View topParent) {
		if (topParent != null) {
			// The recording bar and the showMovieBar view appear only while recording on a camera
			// that is not a GoPro.
			boolean show = (recordingTime > 0 && !isGoPro);

			topParent.findViewById(R.id.cameraRecordingBar).setVisibility(show ? View.VISIBLE : View.GONE);
			topParent.findViewById(R.id.showMovieBar).setVisibility(show ? View.VISIBLE : View.GONE);

			// The top container's right margin uses camera_capture_margin while that bar is shown
			// and camera_zoomin_margin otherwise.
			int margin = show ? topParent.getContext().getResources().getDimensionPixelSize(R.dimen.camera_capture_margin) : topParent.getContext().getResources().getDimensionPixelSize(R.dimen.camera_zoomin_margin);
			View vTop = topParent.findViewById(R.id.cameraTopRoot);
			// The cast requires cameraTopRoot to sit directly in a FrameLayout; setting the params
			// back applies the new margin.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) vTop.getLayoutParams();
			lp.rightMargin = margin;
			vTop.setLayoutParams(lp);
		}
	}

	private void showFooter(View topParent, boolean show) {
		if (topParent != null) {
			topParent.findViewById(R.id.cameraFooter).setVisibility(View.VISIBLE);
		}
	}

	public void updateProgressing(boolean show) {
		progressView.setVisibility(View.GONE);
	}

	private void showMovieBar(View topParent, boolean show) {
		if (topParent != null) {
			topParent.findViewById(R.id.functionContainer).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows or hides only the cameraCapture view.
	 */
	private void setCaptureButtonVisible(View topParent, boolean show) {
		if (topParent != null) {
			View view = topParent.findViewById(R.id.cameraCapture);
			view.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	private void hideZoomSlider(View topParent, boolean show) {
		if (topParent != null) {
			View view = topParent.findViewById(R.id.toggleZoom);
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Hidden while the left panel is open or a GoPro is loaded.
	 */
	private void updatePhotoBadge(View topParent) {
		if (topParent != null) {
			boolean show = (!isShowLeft()) && !isGoPro;
			topParent.findViewById(R.id.cameraPhotoBadge).setVisibility(
					show ? View.VISIBLE : View.GONE);
		}
	}

	private void hideOverlayButtons(View topParent) {
		if (topParent != null) {
			boolean show = (!isShowLeft()) && !isGoPro;
			topParent.findViewById(R.id.toggleZoomTip).setVisibility(View.GONE);
			topParent.findViewById(R.id.cameraModeInfoBtn).setVisibility(View.GONE);
		}
	}

	private void setBackButtonVisible(View topParent, boolean show) {
		if (topParent != null) {
			topParent.findViewById(R.id.topLeftBackImgA).setVisibility(
					show ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

        // Released in onPause, so the screen stays awake only while this fragment is resumed.
        powerUtils.wakeLockAcquire(getActivity(), tag);

        // getView() may be null here, and refreshAll then does nothing.
        refreshAll(getView(), true);

        // Listeners are registered after the refresh and removed again in onPause.
        sensors.registerHandleListener(handleListener);

        sensors.registerDirectionListener(directionListener);
	}

	public boolean isShowLeft() {
		return leftVisible;
	}

	public boolean isShowRight() {
		return rightVisible;
	}

	public boolean isShowTop() {
		return topVisible;
	}

	public void setShowLeft(boolean showLeft) {
        leftVisible = showLeft;
	}

	/**
	 * Each call that shows the panel replaces the container with a new CameraLeftFragment,
	 * animated as a slide. Running executePendingTransactions right after the commit makes the
	 * fragment findable as soon as this returns. A GoPro camera or a false flag removes the panel
	 * instead.
	 */
	public synchronized void updateShowLeft(View topParent) {
        if (topParent != null && created) {
            if (leftVisible && !isGoPro) {
                FragmentManager cFm = getChildFragmentManager();
                FragmentTransaction ft = cFm.beginTransaction();
                ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out, R.anim.slide_right_in, R.anim.slide_right_out).replace(R.id.cameraLeftRoot, new CameraLeftFragment(), CameraLeftFragment.tag);
                ft.commitAllowingStateLoss();
                cFm.executePendingTransactions();
            } else {
                hideLeftFragment();
            }
        }
    }

    private void hideLeftFragment() {
        removeFragmentById(R.id.cameraLeftRoot);
    }

    /**
     * Does nothing when the view is gone, the view is not created or the container is empty;
     * otherwise removes the fragment at once.
     */
    private void removeFragmentById(int id) {
        if (getView() != null && created) {
            FragmentManager cf = getChildFragmentManager();
            Fragment fragment = cf.findFragmentById(id);
            if (fragment != null) {
                FragmentTransaction ft = cf.beginTransaction();
                ft.remove(fragment).commitAllowingStateLoss();
                cf.executePendingTransactions();
            }
        }
    }

	public void setShowRight(boolean showRight) {
		rightVisible = showRight;
	}

	/**
	 * Unlike the left panel, an existing right fragment found by its tag is kept, so repeated
	 * calls preserve its state. Hiding the right panel always removes the left one too.
	 */
	public synchronized void updateShowRight(View topParent) {
		if (topParent != null && getView() != null && created) {
            if (rightVisible && !isGoPro) {
                // Anything stored under CameraRightFragment.tag must be a CameraRightFragment, or
                // this cast throws ClassCastException.
                CameraRightFragment fRight = (CameraRightFragment) getChildFragmentManager().findFragmentByTag(CameraRightFragment.tag);
                if (fRight == null) {
                    FragmentManager cFm = getChildFragmentManager();
                    FragmentTransaction ft = cFm.beginTransaction();
                    ft.replace(R.id.cameraRightRoot, new CameraRightFragment(), CameraRightFragment.tag);
                    ft.commitAllowingStateLoss();
                    cFm.executePendingTransactions();
                }
            } else {
                hideRightFragment();
                hideLeftFragment();
            }
		}
	}

    private void hideRightFragment() {
        removeFragmentById(R.id.cameraRightRoot);
    }

	public void setShowTop(boolean showTop) {
		topVisible = showTop;
	}

	/**
	 * While topVisible is set, each call replaces the top container with a new CameraTopFragment;
	 * unlike the left and right panels, the GoPro flag is not checked.
	 */
	public synchronized void updateShowTop(View topParent) {
		if (topParent != null && created) {
			FragmentManager cf = getChildFragmentManager();
            if (topVisible) {
                FragmentTransaction ft = cf.beginTransaction();
                ft.setCustomAnimations(R.anim.slide_top_in, R.anim.slide_top_out, R.anim.slide_top_in, R.anim.slide_top_out).replace(R.id.cameraTopRoot, new CameraTopFragment(), CameraTopFragment.tag);
                ft.commitAllowingStateLoss();
                cf.executePendingTransactions();
            } else {
                Fragment fragment = cf.findFragmentById(R.id.cameraTopRoot);
                if (fragment != null) {
                    FragmentTransaction ft = cf.beginTransaction();
                    ft.remove(fragment).commitAllowingStateLoss();
                    cf.executePendingTransactions();
                }
            }
		}
	}

    public void showVideo(final View topParent) {
        // movieStarted makes this run once until ShowVideoTask, after the status read, clears it.
        if (!movieStarted) {
            movieStarted = true;

            // The stream, including its surface, is stopped before restarting in movie mode.
            stopMovie(true);

            startMovie(CameraManager.SystemMode.WIFI_APP_MODE_MOVIE);

            if (secondBackground != null) {
                secondBackground.doQueneTask(new BackgroundData(
                        new ShowVideoTask(this, topParent),
                        new ShowVideoErrorTask(this))
                );
            }
        }
    }

	@Override
	public void onPause() {
		super.onPause();

        powerUtils.wakeLockRelease();

		videoHelper.stopVideo(false, playerView, maskView, statusPanel);

		// Cleared so a start that was pending does not carry over the pause.
		startPending = false;

		stopHeartBeat();

        sensors.unRegisterHandleListener(handleListener);

        sensors.unRegisterDirectionListener(directionListener);
	}

	/**
	 * The task is ended on a background runner. The field is cleared at once, so a following
	 * startHeartBeat can create a new task without waiting for the old one to finish.
	 */
	private void stopHeartBeat() {
		if (heartBeatTask != null) {
			final HeartBeatTaskInterface task = heartBeatTask;
			SettingsManager.getInstance().runBackground(new HeartBeatEndRunnable(this, task));
			heartBeatTask = null;
		}
	}

	/**
	 * 1000 and the view are passed to RecordingHeartBeatTask; the previous task is always stopped
	 * first.
	 */
	private void startHeartBeat(View topParent) {
		stopHeartBeat();
		if (topParent != null) {
			heartBeatTask = new RecordingHeartBeatTask(this, topParent.getContext(), 1000, topParent);
			heartBeatTask.start();
		}
	}

    @Override
	public void onDestroyView() {
		// Cleared first so that any child fragment update triggered during teardown is skipped.
		created = false;

        UavManager.getInstance().setStopWifiScan(true);
        // Counterpart of setting the flag true in onCreateView.
        UavManager.getInstance().setIsCameraConnectionShownToast(false);

        pictureHelper.clearPictureMultiAndTiming();

		super.onDestroyView();

		// Each module is captured in a local for its release task and its field is set to null, so
		// later code sees null and queues nothing more.
		if (mainBackground != null) {
			final BackgroundModule module = mainBackground;
			SettingsManager.getInstance().runBackground(new MainBackgroundReleaseTask(this, module));
			mainBackground = null;
		}

		if (secondBackground != null) {
			final BackgroundModule module2 = secondBackground;
			SettingsManager.getInstance().runBackground(new SecondBackgroundReleaseTask(this, module2));
			secondBackground = null;
		}

		FragmentActivity activity = getActivity();
		if (activity != null) {
			// reset to what user specified
			activity.setRequestedOrientation(
					SettingsManager.getInstance().getScreenOrientation(activity));
			activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}

        // Runs before the view fields are set to null because clearVideo receives them.
        videoHelper.clearVideo(playerView, maskView, statusPanel);

		playerView = null;
		maskView = null;
		picCount = null;
		picThumbnail = null;

		// Removes the registrations made in onCreateView under the same tag key.
		UavManager.getInstance().unRegisterFlyParamsUpdate(tag);
		UavManager.getInstance().unregisterCameraConnectedChanged(tag);

		UtilsWifi.unregisterNetChange(activity, netChangeReceiver);

		// unregister touch record
		if (activity instanceof MyActivity) {
			MyActivity ma = (MyActivity) activity;
			ma.unregisterOnTouchListener(tag);
		}
	}

	/**
	 * Unlike most goto methods, this one does not first remove the existing middle entries, so the
	 * screen stacks on top of any open one; gotoPhotoMulti and gotoPhotoTiming behave the same
	 * way.
	 */
	public void gotoCyclicRec() {
		CameraMiddleMovieCyclicRecFragment fCyclicRec = new CameraMiddleMovieCyclicRecFragment();
		addMiddleFragment(fCyclicRec, CameraMiddleMovieCyclicRecFragment.tag);
	}

	/**
	 * Removes all children recorded under the middle back-stack name, then adds the new screen, so
	 * only one middle screen stays on the stack.
	 */
	public void gotoPhotoMode(String selected) {
		removeChildByName(CameraMiddleBaseFragment.tag);
		CameraMiddlePhotoModeFragment fPhotoMode = new CameraMiddlePhotoModeFragment();
		addMiddleFragment(fPhotoMode, CameraMiddlePhotoModeFragment.tag);
	}

	public void gotoMovieMode(String selected) {
		removeChildByName(CameraMiddleBaseFragment.tag);
		CameraMiddleMovieModeFragment fMovieMode = new CameraMiddleMovieModeFragment();
		addMiddleFragment(fMovieMode, CameraMiddleMovieModeFragment.tag);
	}

	/**
	 * The listener receives this fragment, the picker and the selected value passed in by the
	 * caller.
	 */
	public void gotoMetering(final String selected) {
		removeChildByName(CameraMiddleBaseFragment.tag);
		CameraMiddleMeteringFragment fItem = new CameraMiddleMeteringFragment();
		fItem.setOnItemClickListener(new MeteringItemClickListener(this, fItem, selected));
		addMiddleFragment(fItem, CameraMiddleMeteringFragment.tag);
	}

	public void gotoIso(final String selected) {
		removeChildByName(CameraMiddleBaseFragment.tag);
		CameraMiddleIsoFragment fItem = new CameraMiddleIsoFragment();
		fItem.setOnItemClickListener(
				new IsoItemClickListener(this, fItem, selected)
		);
		addMiddleFragment(fItem, CameraMiddleIsoFragment.tag);
	}

	public void gotoWB(final String selected) {
		removeChildByName(CameraMiddleBaseFragment.tag);
		CameraMiddleWhiteBalanceFragment fItem = new CameraMiddleWhiteBalanceFragment();
		fItem.setOnItemClickListener(new WhiteBalanceItemClickListener(this, fItem, selected));
		addMiddleFragment(fItem, CameraMiddleWhiteBalanceFragment.tag);
	}

	public void gotoDzoom(final String selected) {
		removeChildByName(CameraMiddleBaseFragment.tag);
		CameraMiddleDzoomFragment fItem = new CameraMiddleDzoomFragment();
		fItem.setOnItemClickListener(
				new DzoomItemClickListener(this, fItem, selected)
		);
		addMiddleFragment(fItem, CameraMiddleDzoomFragment.tag);
	}

	public void gotoSharpness(final String selected) {
		removeChildByName(CameraMiddleBaseFragment.tag);
		CameraMiddleSharpnessFragment fItem = new CameraMiddleSharpnessFragment();
		fItem.setOnItemClickListener(
				new SharpnessItemClickListener(this, fItem, selected)
		);
		addMiddleFragment(fItem, CameraMiddleSharpnessFragment.tag);
	}

	public void gotoExposure(final String selected) {
		removeChildByName(CameraMiddleBaseFragment.tag);
		CameraMiddleExposureFragment fItem = new CameraMiddleExposureFragment();
		fItem.setOnItemClickListener(
				new ExposureItemClickListener(this, fItem, selected)
		);
		addMiddleFragment(fItem, CameraMiddleExposureFragment.tag);
	}

	public void gotoSelfRotationSpeed() {
		removeChildByName(CameraMiddleBaseFragment.tag);
		CameraMiddleSelfRotationSpeedFragment fItem = new CameraMiddleSelfRotationSpeedFragment();
		addMiddleFragment(fItem, CameraMiddleSelfRotationSpeedFragment.tag);
	}

	public void gotoSelfRotationRadius() {
		removeChildByName(CameraMiddleBaseFragment.tag);
		CameraMiddleSelfRotationRadiusFragment fItem = new CameraMiddleSelfRotationRadiusFragment();
		addMiddleFragment(fItem, CameraMiddleSelfRotationRadiusFragment.tag);
	}

	public void gotoSelfRotationRadiusManually() {
		removeChildByName(CameraMiddleBaseFragment.tag);
		CameraMiddleSelfRotationRadiusManuallyFragment fItem = new CameraMiddleSelfRotationRadiusManuallyFragment();
		addMiddleFragment(fItem, CameraMiddleSelfRotationRadiusManuallyFragment.tag);
	}

	public void gotoSelfFollowMeDistance() {
		removeChildByName(CameraMiddleBaseFragment.tag);
		CameraMiddleSelfFollowMeDistanceFragment fItem = new CameraMiddleSelfFollowMeDistanceFragment();
		addMiddleFragment(fItem, CameraMiddleSelfFollowMeDistanceFragment.tag);
	}

	public void gotoSelfFollowMeDistanceManually() {
		removeChildByName(CameraMiddleBaseFragment.tag);
		CameraMiddleSelfFollowMeDistanceManuallyFragment fItem = new CameraMiddleSelfFollowMeDistanceManuallyFragment();
		addMiddleFragment(fItem, CameraMiddleSelfFollowMeDistanceManuallyFragment.tag);
	}

	public void gotoAntiFlicker(final String selected) {
		removeChildByName(CameraMiddleBaseFragment.tag);
		CameraMiddleAntiFlickerFragment fItem = new CameraMiddleAntiFlickerFragment();
		fItem.setOnItemClickListener(
				new AntiFlickerItemClickListener(this, fItem, selected)
		);
		addMiddleFragment(fItem, CameraMiddleAntiFlickerFragment.tag);
	}

	/**
	 * Every middle screen is added to the back stack under CameraMiddleBaseFragment.tag, which is
	 * the name removeChildByName clears and what handleBack pops. Nothing happens while created is
	 * false.
	 */
	private void addMiddleFragment(Fragment f, String tag) {
		if (created) {
			FragmentManager cf = getChildFragmentManager();
			FragmentTransaction ft = cf.beginTransaction();
			ft.setCustomAnimations(R.anim.middle_fragment_in, R.anim.middle_fragment_out, R.anim.middle_fragment_in, R.anim.middle_fragment_out).addToBackStack(CameraMiddleBaseFragment.tag).replace(R.id.cameraMiddleRoot, f, tag).commitAllowingStateLoss();
			cf.executePendingTransactions();
		}
	}

	// System settings
	public void gotoSysReset(final String selected) {
		removeChildByName(CameraMiddleBaseFragment.tag);
		CameraMiddleSysResetFragment fItem = new CameraMiddleSysResetFragment();
		addMiddleFragment(fItem, CameraMiddleSysResetFragment.tag);
	}

	public void gotoFormatSdcard(final String selected) {
		removeChildByName(CameraMiddleBaseFragment.tag);
		CameraMiddleFormatSdcardFragment fItem = new CameraMiddleFormatSdcardFragment();
		addMiddleFragment(fItem, CameraMiddleFormatSdcardFragment.tag);
	}

	public void gotoPhotoType(final String selected) {
		removeChildByName(CameraMiddleBaseFragment.tag);
		CameraMiddlePhotoTypeFragment fItem = new CameraMiddlePhotoTypeFragment();
		addMiddleFragment(fItem, CameraMiddlePhotoTypeFragment.tag);
	}

	public void gotoPhotoMulti() {
		CameraMiddlePhotoMultiFragment fItem = new CameraMiddlePhotoMultiFragment();
		addMiddleFragment(fItem, CameraMiddlePhotoMultiFragment.tag);
	}

	public void gotoPhotoTiming() {
		CameraMiddlePhotoTimingFragment fItem = new CameraMiddlePhotoTimingFragment();
		addMiddleFragment(fItem, CameraMiddlePhotoTimingFragment.tag);
	}

	public void gotoMovieRecordSize(final String selected) {
		removeChildByName(CameraMiddleBaseFragment.tag);
		CameraMiddleMovieRecordSizeFragment fItem = new CameraMiddleMovieRecordSizeFragment();
		fItem.setOnItemClickListener(
				new MovieRecordSizeItemClickListener(this, fItem, selected)
		);
		addMiddleFragment(fItem, CameraMiddleMovieRecordSizeFragment.tag);
	}

	public void gotoPhotoSize(final String selected) {
		removeChildByName(CameraMiddleBaseFragment.tag);
		CameraMiddlePhotoSizeFragment fItem = new CameraMiddlePhotoSizeFragment();
		fItem.setOnItemClickListener(
				new PhotoSizeItemClickListener(this, fItem, selected)
		);
		addMiddleFragment(fItem, CameraMiddlePhotoSizeFragment.tag);
	}

	/**
	 * Needs both the view and the activity; if either is missing, the radar, speed and mode values
	 * are left as they are.
	 */
	private void updateRadarValues(View topParent) {
		if (topParent != null) {
			final FragmentActivity activity = getActivity();
			if (activity != null) {
				flyParamsHelper.setRadarValues(topParent, activity);
				flyParamsHelper.setSpeedAndModeValues(topParent, activity);
			}
		}
	}

	/**
	 * Refreshes only when the left container holds a CameraLeftFragment, which updateShowLeft
	 * commits synchronously.
	 */
	public void updateLeftContent() {
		Fragment fLeft = getChildFragmentManager().findFragmentById(R.id.cameraLeftRoot);
		if (fLeft instanceof CameraLeftFragment) {
			((CameraLeftFragment) fLeft).updateCurrent(fLeft.getView());
		}
	}

	/**
	 * waitingForRecord is set before the request so that zero timer updates are ignored while the
	 * camera switches. The live stream is stopped with its surface kept, and the camera is asked
	 * to enter record mode. MovieRecordStartCallback receives the task, the right fragment and the
	 * view.
	 */
	public void startMovieClick(CameraRightFragment fRight, Runnable task, View topParent) {
		waitingForRecord = true;
		stopMovie(false);
		CameraManager.getInstance().enterMovieRecord(new MovieRecordStartCallback(this, task, fRight, topParent));
	}
	
	/**
	 * Posts MovieRecordCheckRunnable with run and failback on the second module's handler after
	 * 500 ms. When that module has been released, the failback runs at once on the caller's
	 * thread, or nothing runs if failback is null.
	 */
	private void postWithDelay(final Runnable run, final Runnable failback) {
		pendingRunCount++;
		if (secondBackground != null) {
			secondBackground.getHandler().postDelayed(
                    new MovieRecordCheckRunnable(this, run, failback), 500);
		} else {
			if (failback != null) {
				failback.run();
			}
		}
	}
	
	/**
	 * Clears every child recorded under the given back-stack name in this fragment's child
	 * manager.
	 */
	private void removeChildByName(String tag) {
		NavigateFragments.removeAllChildWithName(getChildFragmentManager(), tag);
	}

	/**
	 * Shake the disconnected view with a short rotate and slide animation.
	 */
	public void playRotateAnimation(Context context) {
		AnimationSet animationSet = new AnimationSet(true);
		RotateAnimation animation = new RotateAnimation(0, -1.5f, disconnectedView.getMeasuredWidth()/2, disconnectedView.getMeasuredHeight()/2);
		animation.setStartOffset(0);
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.03f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setStartOffset(0);
		animationSet.setInterpolator(new WaveInterpolator(this));
		animationSet.addAnimation(animation);
		animationSet.addAnimation(translateAnimation);
		animationSet.setDuration(700L);
		disconnectedView.startAnimation(animationSet);
	}

	/**
	 * Output holder filled by resetNetworkCaching; both fields stay null when that method returns
	 * early.
	 */
	public static class ResetNetworkCaching {
	    String url;
	    CameraManager.NetworkCachingSize cachingSize;
	}
}
