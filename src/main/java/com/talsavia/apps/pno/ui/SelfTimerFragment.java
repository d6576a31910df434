/*
 * Runs a full-screen, landscape camera screen that shows the live video stream, takes photos and
 * movies, and sends self-timer fly commands (self-round, follow-me, rotate, forward, back off)
 * through UavManager. onCreateView builds the view, creates two BackgroundModule queues, a static
 * SocketTimeoutThread and a GPS heartbeat, and wires the buttons to listener classes that call
 * back in through the public static "Via" methods. onResume refreshes the whole UI and restarts
 * the camera heartbeat, onPause stops the video and that heartbeat, and onDestroyView unregisters
 * everything and hands resource teardown to SettingsManager's background runner. The selfTimer
 * object doubles as a lock for the GPS position and toggle state. The child container
 * camera_middle_container holds at most one overlay, either the fly-gears dialog or the
 * GPS-waiting dialog.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talsavia.apps.hc.bitmaps.CachedImageAdapter;
import com.talsavia.apps.hc.module.BackgroundData;
import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.hc.util.UtilsPower;
import com.talsavia.apps.hc.util.UtilsTime;
import com.talsavia.apps.hc.wifi.UtilsWifi;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.LocationsManager;
import com.talsavia.apps.pno.controller.MapsManager;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.SocketTimeoutThread;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UisManager;

import unnamed.SelfTimerUpdateRunnable;
import unnamed.DzoomInClickListener2;
import unnamed.DzoomOutClickListener2;
import unnamed.ShutterClickListener2;
import unnamed.MovieRecordClickListener2;
import unnamed.SelfRoundClickListener;
import unnamed.FollowMeClickListener;
import unnamed.RotateLeftClickListener;
import unnamed.RotateRightClickListener;
import unnamed.ForwardClickListener;
import unnamed.BackOffClickListener;
import unnamed.WifiStateReceiver;
import unnamed.DirectionTouchListener;
import unnamed.MultiPictureClickListener;
import unnamed.TimingPictureClickListener;
import unnamed.ShutterEffectRunnable2;
import unnamed.ShutterEffectRunnable3;
import unnamed.MovieRecordCheckRunnable2;
import unnamed.PhotoMovieModeRunnable;
import unnamed.CameraVideoErrorTask;
import unnamed.MaxRecordTimeResult;
import unnamed.SelfTimerClickListener;
import unnamed.MovieModeResultListener;
import unnamed.BackClickListener2;
import unnamed.BackClickListenerAlt;
import unnamed.ShowVideoResultListener;
import unnamed.CurrentStatusTask;
import unnamed.ShowVideoTask2;
import unnamed.BackgroundModuleDestroyTask;
import unnamed.BackgroundModuleDestroyRunnable;
import unnamed.HeartBeatStopTask;
import unnamed.SocketTimeoutDestroyTask;
import unnamed.HeartBeatStopRunnable;
import unnamed.EmptyBackgroundTask;
import unnamed.SelfTimerHeartBeatTask;
import unnamed.HideProgressTask;
import unnamed.CheckStatusHeartBeatTask;
import unnamed.SelfTimerHandler;
import unnamed.PostUpdateTask;
import unnamed.ActivityBackClickListener2;

public class SelfTimerFragment extends Fragment
{
    /**
     * Single key for this screen: the fragment tag looked up by handleBack, the registration key
     * for UavManager callbacks, the wake lock name and the socket thread's name.
     */
    public final static String tag = SelfTimerFragment.class.getName();
    FlightControlBatteryStatusItem batteryStatusItem = new FlightControlBatteryStatusItem();
    /**
     * Fly-command state sent by requestFlyUpParams; onCreate, requestFlyUpParams and
     * updateSelfTimer all synchronize on this object before touching it.
     */
    public UavManager.FlyCommandUpRequest.SelfTimer selfTimer = new UavManager.FlyCommandUpRequest.SelfTimer();
    /**
     * Static, so one socket is shared by every instance and outlives view recreation until
     * destroyRun destroys it and clears the field.
     */
    private static SocketTimeoutThread	socketTimeoutThread;
    /**
     * Set to true once the fly-gears mode is outside primary and intermediate, or after handleBack
     * pops an overlay; while false, checkFlyGearsMode shows the gears dialog and
     * showGpsWaitingDialog does nothing.
     */
    boolean flyGearsUnsupported;
    HeartBeatTaskInterface cameraHeartBeat;
    private HeartBeatTaskInterface gpsHeartBeat;
    public final CachedImageAdapter imageCache = new CachedImageAdapter();
    public VideoPlayerHelper videoHelper = new VideoPlayerHelper();
    UtilsPower wakeLockHelper = new UtilsPower();
    public boolean videoShown;
    public boolean videoPrepared;
    public boolean movieReady;
    /**
     * Read once at construction; updateCameraConnection reloads it so GoPro-only visibility can
     * follow a camera change.
     */
    private boolean isGoPro =CameraManager.getInstance().getCameraVersionLoaded().isGoPro();
    /**
     * Last Wi-Fi host pushed to the socket thread; null means no host is known yet.
     */
    private String lastWifiHost = null;
    private BroadcastReceiver netChangeReceiver = new WifiStateReceiver(this);
    boolean progressEnabled;
    /**
     * Hide delay for the progress view in milliseconds: 10 * 1000 = 10 seconds.
     */
    long progressTimeout = 10 * 1000;
    Runnable hideProgressTask = new HideProgressTask(this);
    /**
     * Main-thread handler used for the progress timeout and the delayed refresh after a back
     * press.
     */
    Handler			mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Incremented by runAfterBackground each time it schedules work.
     */
    public int			busyCount;
    public int			maxSeconds = 60;
    /**
     * Cyclic recording length used as a modulus in updateRecordingTime; zero or negative turns off
     * the wrap-around.
     */
    public long			cyclicRecInterval;
    public boolean	clicked;
    public CameraManager.CurrentStatus currentStatus = new CameraManager.CurrentStatus();
    View previewCover;
    public ImageView photoPreview;
	View maskTop;
	View maskBottom;
    public TextView statusText;
    public FrameLayout	mRoot;
    public View	progressingView;
    public PictureTakenHelper pictureHelper = new PictureTakenHelper();
	public int	shutterWidth;
	public int	shutterHeight;
    public BackgroundModule bgModuleMain;
    public BackgroundModule bgModuleAux;
    /**
     * Passed to videoHelper.startMovie as its start callback.
     */
    Runnable startCallback = new PhotoMovieModeRunnable(this);
    /**
     * Passed twice to videoHelper.startMovie, once for each error callback slot.
     */
    Runnable retryCallback = new CameraVideoErrorTask(this);
    /**
     * A value above zero means a recording is running; it drives the REC indicator and the movie
     * button icon.
     */
    public long recordingTime;
    /**
     * While true, setRecordingTime ignores zero values and updateRecordingState skips the
     * cyclic-recording query.
     */
    public boolean waitingForRecord;
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour.
     */
    public long movieLimitMillis = 60 * 60 * 1000;
    public Runnable pollTask = new ShowVideoTask2(this);
    View.OnClickListener gpsChangedListener = new SelfTimerClickListener(this);
    private boolean gpsAvailable;
    UavFlyParamsHelper flyParamsHelper = new UavFlyParamsHelper();

    // Entry points for the helper classes outside this package
    public static boolean checkGpsAvailableVia(SelfTimerFragment f, FragmentActivity activity)
    {
        return f.checkGpsAvailable(activity);
    }

    public static void requestFlyUpParamsVia(SelfTimerFragment f, FragmentActivity activity)
    {
        f.requestFlyUpParams(activity);
    }

    public static void runAfterBackgroundVia(SelfTimerFragment f, View v, Runnable target, Runnable business)
    {
        f.runAfterBackground(v, target, business);
    }

    public static void stopMovieMasksVia(SelfTimerFragment f, boolean canPreview)
    {
        f.stopMovieMasks(canPreview);
    }

    public static void takePhotoVia(SelfTimerFragment f, View v, View lastClick)
    {
        f.takePhoto(v, lastClick);
    }

    public static void takeRecordingPictureVia(SelfTimerFragment f, View v, View lastClick)
    {
        f.takeRecordingPicture(v, lastClick);
    }

    public static void updateRouteValuesVia(SelfTimerFragment f, View v)
    {
        f.updateRouteValues(v);
    }

    public static void updateCameraConnectionVia(SelfTimerFragment f, View v)
    {
        f.updateCameraConnection(v);
    }

    public static void updateGpsStateVia(SelfTimerFragment f)
    {
        f.updateGpsState();
    }

    public static void updateRecordingStateVia(SelfTimerFragment f, View v)
    {
        f.updateRecordingState(v);
    }

    public static void updateRecordingTimeVia(SelfTimerFragment f, View v)
    {
        f.updateRecordingTime(v);
    }

    public static void updateSocketHostVia(SelfTimerFragment f, Context context, boolean restart)
    {
        f.updateSocketHost(context, restart);
    }

    /**
     * Back-press hook for the host activity. It acts only when this fragment is found by tag, is
     * resumed and has a child in the middle container. It then sets flyGearsUnsupported so the
     * gears dialog is not offered again, schedules a UI update 100 ms later on the main handler
     * and pops the child stack. It returns the pop result, and false in every other case so the
     * caller handles back itself.
     */
    public static boolean handleBack(FragmentManager fm)
    {
        boolean stop = false;
        Fragment found = fm.findFragmentByTag(tag);
        if (found instanceof SelfTimerFragment)
        {
            SelfTimerFragment f = (SelfTimerFragment) found;
            if (f.isResumed())
            {
                FragmentManager q = f.getChildFragmentManager();
                Fragment middle = q.findFragmentById(R.id.camera_middle_container);
                if (middle != null)
                {
                    f.flyGearsUnsupported = true;
                    f.mainHandler.postDelayed(new SelfTimerUpdateRunnable(f), 100);
                    stop = NavigateFragments.popBack(q);
                }
            }
        }
        return stop;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {

        // The video helper sees the new configuration before the framework handles it.
        videoHelper.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Keeps the shared socket thread pointed at the current Wi-Fi host. A new non-null host is
     * stored and made available; a host that disappears marks the socket unavailable and destroys
     * it. restart forces the update even when nothing changed, which onCreateView relies on to
     * re-apply the host to a freshly created socket thread.
     */
    private void updateSocketHost(Context context, boolean restart)
    {
        String host = UtilsWifi.getWifiHost(context);
        if (host != null)
        {
            // Example: last host "Cam.local" and new host "cam.local" compare equal, so nothing
            // happens unless restart is true.
            if (host.equalsIgnoreCase(lastWifiHost) == false || restart)
            {
                lastWifiHost = host;
                if (socketTimeoutThread != null)
                {
                    if (lastWifiHost != null)
                    {
                        socketTimeoutThread.setHost(lastWifiHost);
                        socketTimeoutThread.setAvailable(true);
                    }
                    else
                    {
                        socketTimeoutThread.setAvailable(false);
                        socketTimeoutThread.destroySocket();
                    }
                }
            }
        }
        else if (host != lastWifiHost || restart)
        {
            lastWifiHost = null;
            if (socketTimeoutThread != null)
            {
                socketTimeoutThread.setAvailable(false);
                socketTimeoutThread.destroySocket();
            }
        }
    }

    private void stopMovieMasks(boolean canPreview)
    {
        videoHelper.stopMovie(canPreview, previewCover, maskTop, maskBottom);
    }



    @Override
    public void onAttach(Activity a)
    {
        super.onAttach(a);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    /**
     * Stores the flag and then hides the progress layout through updateProgressing.
     */
    public void setClicked(View v, boolean clicked, View lastClick)
    {
        this.clicked = clicked;
        updateProgressing(v, clicked);
    }

    // Returns true when no GPS position is available (a toast is shown then).
    private boolean checkGpsAvailable(FragmentActivity activity)
    {
        boolean gpsMissing = false;
        if (LocationsManager.getInstance().isGpsPositionAvailable(activity) == false)
        {
            // Toast goes through MyActivity.toastShow rather than being shown directly.
            MyActivity.toastShow(Toast.makeText(activity, activity.getString(R.string.connect_to_gps), Toast.LENGTH_SHORT));
            gpsMissing = true;
        }
        return gpsMissing;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Sound is prepared and the stored position is reset under the selfTimer lock before the
        // framework's onCreate runs.
        pictureHelper.initSound(getActivity());
        synchronized (selfTimer)
        {
            selfTimer.resetLatlng(getActivity());
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * Switches back to live movie preview: it stops the current movie without preview, then queues
     * a task on the aux module whose result goes to MovieModeResultListener. Nothing happens when
     * v is null, and only the stop happens when the aux module is gone.
     */
    public void enterMovieLive(View v)
    {
        if (v != null)
        {
            stopMovieMasks(false);

            if (bgModuleAux != null)
            {
                bgModuleAux.doQueneTask(new BackgroundData(new MovieModeResultListener(this, v),new EmptyBackgroundTask(this)));
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Shows the progress view only when progressEnabled is set. Removing the pending hide task
     * before posting it again restarts the 10-second timeout on each call instead of stacking
     * several hide tasks.
     */
    private void showProgress(View v)
    {
        if (progressEnabled == true && v != null)
        {
            progressingView = v.findViewById(R.id.config_item_progress);
            progressingView.setVisibility(View.VISIBLE);
            mainHandler.removeCallbacks(hideProgressTask);
            mainHandler.postDelayed(hideProgressTask, progressTimeout);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // These flags and the GPS listener are reset or removed again in onDestroyView.
        UavManager.getInstance().setStopWifiScan(true);

        LocationsManager.getInstance().registerGpsChangedListener(gpsChangedListener);

        LocationsManager.getInstance().setIsGpsLocationShownToast(true);

        UavManager.getInstance().setIsCameraConnectionShownToast(true);

        final FragmentActivity activity = getActivity();

        videoHelper.onCreateView(activity);

        // The result is not used here; the call is made only for the toast shown when there is no
        // GPS position.
        checkGpsAvailable(activity);

        if (activity != null)
        {
            // Modules are created only when missing; onDestroyView nulls both, so each new view
            // gets fresh queues.
            if (bgModuleMain == null)
            {
                bgModuleMain = new BackgroundModule(activity);
            }
            if (bgModuleAux == null)
            {
                bgModuleAux = new BackgroundModule(activity);
            }
            shutterWidth = activity.getResources().getDimensionPixelSize(R.dimen.camera_shutter_width);
            shutterHeight = activity.getResources().getDimensionPixelSize(R.dimen.camera_shutter_height);
        }

        // Created only if no earlier instance left one behind; destroyRun clears it in
        // onDestroyView.
        if (socketTimeoutThread == null)
        {
            socketTimeoutThread = new SocketTimeoutThread(inflater.getContext(), new Handler(inflater.getContext()
                    .getMainLooper()), "192.168.2.254", 6660, tag, 10240, 3000);
        }

        // The GPS heartbeat runs from view creation until onDestroyView, unlike the camera
        // heartbeat, which follows resume and pause.
        if (gpsHeartBeat == null)
        {
            gpsHeartBeat = new CheckStatusHeartBeatTask(this,inflater.getContext(), 1000, activity);
            gpsHeartBeat.start();
        }

        if (activity != null)
        {
            // Only plain landscape is kept as is; every other stored orientation, portrait
            // included, becomes sensor landscape.
            int orientation = SettingsManager.getInstance().getScreenOrientation(activity);
            switch (orientation)
            {
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
                default:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }

            // Forces full screen; onDestroyView swaps these two flags back.
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        View view = inflater.inflate(R.layout.fragment_self_timer_v2, container, false);
        mRoot = (FrameLayout) view.findViewById(R.id.camera_root);
        batteryStatusItem.init(view);
        showProgress(view);
        // Paired with unregisterNetChange at the very end of onDestroyView.
        UtilsWifi.registerNetChange(activity, netChangeReceiver);

        // Both callbacks are registered under tag and removed by the same key in onDestroyView.
        UavManager.getInstance().registerFlyParamsUpdate(tag, new SelfTimerHandler(this, view));
        UavManager.getInstance().registerCameraConnectedChanged(tag, new PostUpdateTask(this, view));

        View back = view.findViewById(R.id.camera_old_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new ActivityBackClickListener2(this, activity));

        final View dzoomin = view.findViewById(R.id.self_timer_dzoomin);
        dzoomin.setOnClickListener(new DzoomInClickListener2(this));

        final View dzoomout = view.findViewById(R.id.self_timer_dzoomout);
        dzoomout.setOnClickListener(new DzoomOutClickListener2(this));

        final ImageView shutter = (ImageView) view.findViewById(R.id.camera_shutter);
        final ImageView movie = (ImageView) view.findViewById(R.id.camera_movie);

        shutter.setOnClickListener(new ShutterClickListener2(this, view));
        movie.setOnClickListener(new MovieRecordClickListener2(this, view, activity));

        final View selfround = view.findViewById(R.id.self_timer_selfround);
        selfround.setOnClickListener(new SelfRoundClickListener(this, activity, view));

        final View followme = view.findViewById(R.id.self_timer_followme);
        followme.setOnClickListener(new FollowMeClickListener(this, activity, view));

        final View rotleft = view.findViewById(R.id.self_timer_rotleft);
        rotleft.setOnClickListener(new RotateLeftClickListener(this, activity));

        final View rotright = view.findViewById(R.id.self_timer_rotright);
        rotright.setOnClickListener(new RotateRightClickListener(this, activity));

        final View forward = view.findViewById(R.id.self_timer_forward);
        forward.setOnClickListener(new ForwardClickListener(this, activity));

        final View back2 = view.findViewById(R.id.self_timer_back);
        back2.setOnClickListener(new BackOffClickListener(this, activity));

        // One touch listener is shared by the four direction buttons, and each of them also keeps
        // its own click listener.
        final DirectionTouchListener direction = new DirectionTouchListener(this, rotleft, rotright, forward, back2);
        rotleft.setOnTouchListener(direction);
        rotright.setOnTouchListener(direction);
        forward.setOnTouchListener(direction);
        back2.setOnTouchListener(direction);

        final View multi = view.findViewById(R.id.self_timer_multi_picture);
        multi.setOnClickListener(new MultiPictureClickListener(this, view, activity));

        final View timing = view.findViewById(R.id.self_timer_timing_picture);
        timing.setOnClickListener(new TimingPictureClickListener(this, view));

        previewCover = view.findViewById(R.id.video_preview_blank);
        maskTop = view.findViewById(R.id.camera_video_mask_top);
        maskBottom = view.findViewById(R.id.camera_video_mask_bottom);
        photoPreview = (ImageView) view.findViewById(R.id.camera_image);
        statusText = (TextView) view.findViewById(R.id.camera_text_status);
        // Order matters: the masks are shown first, the host is forced onto the socket thread
        // (restart true), then recording state is queried and the video stream is started.
        videoHelper.showVideoMask(maskTop, maskBottom);
        updateSocketHost(activity, true);
        updateRecordingState(view);
        showVideo(view);
        return view;
    }

    /**
     * Takes a picture during recording: the shutter effect starts on mRoot, and the capture runs
     * on the main module's handler, which is null once that module is gone. ShutterEffectRunnable2
     * receives the effect item and the clicked views for the follow-up.
     */
    private void takeRecordingPicture(View v, View lastClick)
    {
        Handler handler = bgModuleMain != null ? bgModuleMain.getHandler() : null;

        VideoPlayerHelper.ShutterItem item = VideoPlayerHelper.startShutterEffect(getActivity(), mRoot,
				8000L, 0);

		pictureHelper.takePictureWhileRecording(imageCache, handler, null,
                photoPreview, shutterWidth, shutterHeight, getActivity(), new ShutterEffectRunnable2(this, item,v, lastClick),
                videoHelper);
    }
    /**
     * Same flow as takeRecordingPicture but through takePicture, and it finishes with
     * ShutterEffectRunnable3.
     */
    private void takePhoto(View v, View lastClick)
    {
        Handler handler = bgModuleMain != null ? bgModuleMain.getHandler() : null;

        VideoPlayerHelper.ShutterItem item = VideoPlayerHelper.startShutterEffect(getActivity(), mRoot,
                8000L, 0);

        pictureHelper.takePicture(imageCache, handler, null,
                photoPreview, shutterWidth, shutterHeight, getActivity(), new ShutterEffectRunnable3(this, item,v, lastClick),
                videoHelper);
    }



    /**
     * With the aux module present, it posts a MovieRecordCheckRunnable2 carrying target and
     * business 500 ms later on that module's thread. Without it, only business runs, at once on
     * the caller's thread, and target is not used.
     */
    private void runAfterBackground(final View v, final Runnable target, final Runnable business)
    {
        busyCount++;
        if (bgModuleAux != null)
        {
            bgModuleAux.getHandler().postDelayed(new MovieRecordCheckRunnable2(this, target, business, v), 500);
        }
        else
        {
            if (business != null)
            {
                business.run();
            }
        }
    }

    /**
     * Sends the current self-timer state as a fly-up request. Everything runs under the selfTimer
     * lock so the position cannot change while the request is built. Example: gpsAvailable starts
     * false; the first call with a GPS fix flips it to true and resets the position, and a later
     * loss of the fix flips it back and shows the GPS toast.
     */
    private void requestFlyUpParams(final FragmentActivity activity)
    {
        synchronized (selfTimer)
        {
            boolean available = LocationsManager.getInstance().isGpsPositionAvailable(activity);
            if (gpsAvailable != available)
            {
                gpsAvailable = available;
                if (gpsAvailable == true)
                {
                    selfTimer.resetLatlng(activity);
                }
                else
                {
                    checkGpsAvailable(activity);
                }
            }

            // Follow-me refreshes the position on every request, not only when GPS availability
            // changes.
            if (selfTimer.isFollowMe())
            {
                selfTimer.resetLatlng(activity);
            }

            UavManager.FlyCommandUpRequest req = new UavManager.FlyCommandUpRequest();
            req.resetRequestDataSelfTimer(selfTimer);
            UavManager.getInstance().requestFlyUpParamsWithSocket(req, socketTimeoutThread);
        }
    }

    /**
     * Synchronized on the fragment. resetNetworkCaching fills caching.url and caching.cachingSize
     * for the given mode before the stream starts. hd is null when the aux module has been
     * destroyed.
     */
    public synchronized void startMovie(final CameraManager.SystemMode mode)
    {
        Handler hd = null;
        if (bgModuleAux != null)
        {
            hd = bgModuleAux.getHandler();
        }
        FragmentActivity activity = getActivity();
        if (activity != null)
        {
        	CameraFragment.ResetNetworkCaching caching = new CameraFragment.ResetNetworkCaching();
        	CameraFragment.resetNetworkCaching(mode, caching, activity, videoHelper);
			videoHelper.startMovie(caching.url, caching.cachingSize, previewCover,
            maskTop, maskBottom, retryCallback, retryCallback, startCallback, hd);
        }
    }

    /**
     * Full UI refresh run on resume. Among its steps, startCameraHeartBeat replaces any running
     * camera heartbeat, so repeated refreshes keep a single one.
     */
    private synchronized void refreshUi(View v, boolean checkChildStatus)
    {
        if (v != null)
        {
            showVideo(v);
            updateToggles(v);

            updateRouteValues(v);
            updatePhotoMovieMode(v);
            updateProgressing(v, false);
            updateSelfTimer(v);
            startCameraHeartBeat(v);
            updateGpsState();
            updateCameraConnection(v);
            batteryStatusItem.update();
        }
    }

    /**
     * A ping connection hides the disconnected marker. Without one, the marker is shown only if
     * the camera is also not connected, and the bottom video mask is hidden either way. The GoPro
     * flag is then reloaded and the dependent views updated.
     */
    private void updateCameraConnection(View v)
    {
        if (v != null)
        {
            View conn = v.findViewById(R.id.camera_ping_connected);
            UavManager um = UavManager.getInstance();
            if (um.isCameraPingConnected())
            {
            	conn.setVisibility(View.GONE);
            }
            else
            {
            	if (um.isCameraConnected() == false)
                {
                	conn.setVisibility(View.VISIBLE);
                }
            	maskBottom.setVisibility(View.GONE);
            }
            isGoPro = CameraManager.getInstance().getCameraVersionLoaded().isGoPro();
            updateGoProVisibility(v);
        }
    }

    /**
     * GoPro cameras hide the status bar, timing picture, multi picture and movie timing controls;
     * the REC indicator is hidden for them too through updateRecIndicator.
     */
    private void updateGoProVisibility(View v)
    {
        if (v != null)
        {
            v.findViewById(R.id.self_timer_statusbar).setVisibility(isGoPro ? View.GONE : View.VISIBLE);
            v.findViewById(R.id.self_timer_timing_picture).setVisibility(isGoPro ? View.GONE : View.VISIBLE);
            v.findViewById(R.id.self_timer_multi_picture).setVisibility(isGoPro ? View.GONE : View.VISIBLE);
            v.findViewById(R.id.self_timer_movie_timing).setVisibility(isGoPro ? View.GONE : View.VISIBLE);
            updateRecIndicator(v);
        }
    }

    public synchronized void updateToggles(View v)
    {
        if (v != null)
        {
            updateRecordingState(v);
        }
    }

    /**
     * Example: with waitingForRecord true, setRecordingTime(0) is dropped so the timer is not
     * cleared while a recording is starting, while setRecordingTime(5) is stored. With
     * waitingForRecord false, every value is stored.
     */
    public void setRecordingTime(long recTime)
    {
        if (waitingForRecord == false || recTime != 0)
        {
            recordingTime = recTime;
        }
    }

    /**
     * The cyclic-recording query answers through MaxRecordTimeResult; the displayed time is
     * refreshed at once, without waiting for that answer.
     */
    private void updateRecordingState(View v)
    {
        if (v != null)
        {
            if (waitingForRecord == false)
            {
                CameraManager.getInstance().getMovieCyclicRec(new MaxRecordTimeResult(this, v));
            }
            updateRecordingTime(v);
        }
    }

    /**
     * Wraps the elapsed time into the cyclic interval. Example: interval 300 and recordingTime 600
     * give 0; because the previous value was above zero it is set to 1, so the indicator stays on
     * and the text reads the time for 1. The local recTime is read after that adjustment.
     */
    private void updateRecordingTime(View v)
    {
        if (cyclicRecInterval > 0)
        {
            long prev = recordingTime;
            recordingTime = recordingTime % cyclicRecInterval;
            if (prev > 0 && recordingTime == 0)
            {
                setRecordingTime(1);
            }
        }
        Long recTime = recordingTime;
        boolean enableRec = recTime > 0;

        updateRecIndicator(v);

        if (enableRec == true)
        {
            TextView recValue = (TextView) v.findViewById(R.id.config_item_text_rec_value);
            recValue.setText(UtilsTime.getTimeString(recTime.longValue()));
        }
    }

    /**
     * Visible only while recording and only for non-GoPro cameras.
     */
    private void updateRecIndicator(View v)
    {
        if (v != null)
        {
            boolean enableRec = recordingTime > 0 && isGoPro == false;
            View recLayout = v.findViewById(R.id.self_timer_rec_layout);
            recLayout.setVisibility(enableRec ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The fly-gears check runs first. With a GPS position the middle container is cleared,
     * including any waiting dialog; without one the waiting dialog is requested, which shows only
     * once flyGearsUnsupported is true.
     */
    private synchronized void updateGpsState()
    {
        FragmentActivity activity = getActivity();
        if (activity != null)
        {
            checkFlyGearsMode(activity);

            if (LocationsManager.getInstance().isGpsPositionAvailable(activity))
            {
                removeChildFragment(CameraMiddleBaseFragment.tag);
            }
            else
            {
                showGpsWaitingDialog();
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Wake lock acquired here is released in onPause.
        wakeLockHelper.wakeLockAcquire(getActivity(), tag);
        refreshUi(getView(), true);
    }

    /**
     * Example: in GEARS_PRIMARY_MODE each call replaces the dialog with the fly_gears_high_speed
     * text; in any other mode the flag is set, no dialog appears, and later calls return early.
     */
    private void checkFlyGearsMode(FragmentActivity activity)
    {
        if (activity != null && flyGearsUnsupported == false)
        {
            MapsManager.FlyGearsMode mode = UavManager.getInstance().getFlyParams()
                    .getFlyGearsMode();
            if (mode != MapsManager.FlyGearsMode.GEARS_PRIMARY_MODE
                    && mode != MapsManager.FlyGearsMode.GEARS_INTERMEDIATE_MODE)
            {
                flyGearsUnsupported = true;
            }
            else
            {
                gotoDialog(activity.getString(R.string.fly_gears_high_speed),
                        new BackClickListener2(this));
            }
        }
    }

    /**
     * Needs both an attached activity and a view. It clears the middle container, then shows a
     * dialog with cancel hidden and onOk as confirm. The dialog goes on the back stack under
     * CameraMiddleBaseFragment.tag so handleBack can pop it. commitAllowingStateLoss avoids the
     * exception thrown after state is saved, and executePendingTransactions applies the change at
     * once so later lookups by tag see it.
     */
    public void gotoDialog(String subTitle, View.OnClickListener onOk)
    {
        if (getActivity() != null && getView() != null)
        {
            removeChildFragment(CameraMiddleBaseFragment.tag);
            CameraBaseDialogFragment f = new CameraBaseDialogFragment();
            f.setHideCancel(true);
            f.setMyTheme(UisManager.Theme.HOLO);
            f.setSubTitle(subTitle);
            f.setCancelClick(new BackClickListenerAlt(this));
            f.setConfirmClick(onOk);
            FragmentManager fragmentManager = getChildFragmentManager();
            fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in,
                            R.anim.fade_out)
                    .addToBackStack(CameraMiddleBaseFragment.tag)
                    .replace(R.id.camera_middle_container, f, CameraBaseDialogFragment.tag)
                    .commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * videoShown guards the start, so calls made while it is true do nothing. The stream starts in
     * movie mode, then a current-status task is queued on the aux module, with its result going to
     * ShowVideoResultListener.
     */
    public void showVideo(View v)
    {
        if (videoShown == false)
        {
            videoShown = true;
            stopMovieMasks(true);
            startMovie(CameraManager.SystemMode.WIFI_APP_MODE_MOVIE);
            if (bgModuleAux != null)
            {
                bgModuleAux.doQueneTask(new BackgroundData(new ShowVideoResultListener(this, v), new CurrentStatusTask(this)));
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Pairs with the wake lock taken in onResume.
        wakeLockHelper.wakeLockRelease();

        videoHelper.stopVideo(false, previewCover, maskTop, maskBottom);

        stopCameraHeartBeat();

        // Cleared so video readiness is not carried over to the next resume.
        videoPrepared = false;
    }

    @Override
    public void onDestroyView()
    {
        UavManager.getInstance().setStopWifiScan(true);
        LocationsManager.getInstance().removeGpsChangedListener(gpsChangedListener);
        LocationsManager.getInstance().setIsGpsLocationShownToast(false);
        UavManager.getInstance().setIsCameraConnectionShownToast(false);
        pictureHelper.clearPictureMultiAndTiming();
        if (UtilsDebug.debug)
        {
            Log.d(tag, "onDestroyView");
        }

        // The module is copied to a local so the field can be nulled at once while its destruction
        // runs later on the background runner; the same pattern is used for the other module and
        // the heartbeat.
        if (bgModuleMain != null)
        {
            final BackgroundModule m = bgModuleMain;
            SettingsManager.getInstance().runBackground(new BackgroundModuleDestroyTask(this, m));
            bgModuleMain = null;
        }

        if (bgModuleAux != null)
        {
            final BackgroundModule m = bgModuleAux;
            SettingsManager.getInstance().runBackground(new BackgroundModuleDestroyRunnable(this, m));
            bgModuleAux = null;
        }

        if (gpsHeartBeat != null)
        {
            final HeartBeatTaskInterface hb = gpsHeartBeat;
            SettingsManager.getInstance().runBackground(new HeartBeatStopTask(this, hb));
            gpsHeartBeat = null;
        }

        batteryStatusItem.destroy();
        // Also tears down the static socket thread, so the next onCreateView builds a new one.
        destroyRun();
        super.onDestroyView();

        FragmentActivity a = getActivity();

        if (a != null)
        {
            // Restores the orientation and non-fullscreen flags that onCreateView replaced.
            a.setRequestedOrientation(SettingsManager.getInstance().getScreenOrientation(a));
            Window window = a.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        videoHelper.clearVideo(previewCover, maskTop, maskBottom);

		previewCover = null;
        maskTop = null;
        statusText = null;
        photoPreview = null;
        UavManager.getInstance().unRegisterFlyParamsUpdate(tag);
        UavManager.getInstance().unregisterCameraConnectedChanged(tag);
        UtilsWifi.unregisterNetChange(a, netChangeReceiver);
    }

    /**
     * Static so the shared socket can be destroyed without an instance; the field is nulled before
     * the background task runs, so a new view creates a fresh thread.
     */
    public static void destroyRun()
    {
        if (socketTimeoutThread != null)
        {
            final SocketTimeoutThread m = socketTimeoutThread;
            SettingsManager.getInstance().runBackground(new SocketTimeoutDestroyTask(m));
            socketTimeoutThread = null;
        }
    }

    /**
     * Hides the progress layout whenever a view is given.
     */
    public void updateProgressing(View v, boolean clicked)
    {
        if (v != null)
        {
            v.findViewById(R.id.config_item_progress_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Reads both toggles under the selfTimer lock so the icons match one consistent state.
     */
    public void updateSelfTimer(View v)
    {
        if (v != null)
        {
            synchronized (selfTimer)
            {
                ImageView selfround = (ImageView) v.findViewById(R.id.self_timer_selfround_image);
                selfround.setImageResource(selfTimer.isSelfRound() ? R.drawable.self_round_toggle_on
                        : R.drawable.self_round_toggle);

                ImageView followme = (ImageView) v.findViewById(R.id.self_timer_followme_image);
                followme.setImageResource(selfTimer.isFollowMe() ? R.drawable.follow_me_on
                        : R.drawable.follow_me_toggle);
            }
        }
    }

    private void updateRouteValues(View v)
    {
        if (v != null)
        {
            FragmentActivity activity = getActivity();
            if (activity != null)
            {
                flyParamsHelper.setRouteValues(true, false, false, v, activity);
            }
        }
    }

    /**
     * The tag parameter shadows the class field, so the name passed in is what gets removed. Any
     * GPS waiting dialog is removed as well, and executePendingTransactions applies that removal
     * immediately.
     */
    private void removeChildFragment(String tag)
    {
        FragmentManager mgr = getChildFragmentManager();
        NavigateFragments.removeAllChildWithName(mgr, tag);
        Fragment f = mgr.findFragmentByTag(LocationGpsWaitingDialogFragment.tag);
        if (f instanceof LocationGpsWaitingDialogFragment)
        {
            mgr.beginTransaction().remove(f).commitAllowingStateLoss();
            mgr.executePendingTransactions();
        }
    }

    /**
     * Only acts once flyGearsUnsupported is true and no waiting dialog is already present. Unlike
     * gotoDialog, the dialog is not added to the back stack; it is taken down by
     * removeChildFragment.
     */
    private void showGpsWaitingDialog()
    {
        if (flyGearsUnsupported)
        {
            FragmentManager fm = getChildFragmentManager();
            Fragment f = fm.findFragmentByTag(LocationGpsWaitingDialogFragment.tag);
            if ((f instanceof LocationGpsWaitingDialogFragment) == false)
            {
                removeChildFragment(CameraMiddleBaseFragment.tag);

                LocationGpsWaitingDialogFragment dialog = new LocationGpsWaitingDialogFragment();
                fm.beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                        .replace(R.id.camera_middle_container, dialog, LocationGpsWaitingDialogFragment.tag)
                        .commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
        }
    }

    /**
     * The heartbeat is stopped on the background runner after the field is cleared, so
     * startCameraHeartBeat can create a new one immediately.
     */
    private void stopCameraHeartBeat()
    {
        if (cameraHeartBeat != null)
        {
            final HeartBeatTaskInterface ca = cameraHeartBeat;
            SettingsManager.getInstance().runBackground(new HeartBeatStopRunnable(this, ca));
            cameraHeartBeat = null;
        }
    }

    /**
     * Stops any previous heartbeat first so at most one camera heartbeat runs for this fragment.
     */
    private void startCameraHeartBeat(View v)
    {
        stopCameraHeartBeat();
        if (v != null)
        {
            cameraHeartBeat = new SelfTimerHeartBeatTask(this, v.getContext(), 1000, v);
            cameraHeartBeat.start();
        }
    }

    /**
     * Example: in movie mode with recordingTime 12 the movie button shows movie_recording and
     * takes focus; in photo mode the movie button shows movie_resume and the shutter takes focus
     * whatever the recording time.
     */
    public void updatePhotoMovieMode(View v)
    {
        if (v != null)
        {
            final boolean recording = recordingTime > 0;

            boolean movieMode =
                    CameraManager.getInstance().isMovieMode(v.getContext());

            final ImageView shutter = (ImageView) v.findViewById(R.id.camera_shutter);
            final ImageView movie = (ImageView) v.findViewById(R.id.camera_movie);
            if (movieMode)
            {
                if (recording)
                {
                    movie.setImageResource(R.drawable.movie_recording);
                }
                else
                {
                    movie.setImageResource(R.drawable.movie_resume);
                }
                shutter.setImageResource(R.drawable.shutter_normal);
                movie.requestFocus();
            }
            else
            {
                movie.setImageResource(R.drawable.movie_resume);
                shutter.setImageResource(R.drawable.shutter_normal);
                shutter.requestFocus();
            }
        }
    }
}
