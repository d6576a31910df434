/*
 * Drives a Wi-Fi camera through an HTTP command protocol and keeps the app's own camera
 * preferences. Public request methods pair a task with a result listener in a BackgroundData and
 * queue it on one of three background modules. The private send and fetch methods, which the tasks
 * reach through the static bridges, build a URL with Command, issue a blocking GET and read the
 * Status or Value tag of the XML reply. Before onCreate and after onDestroy the modules are null,
 * so request methods answer their listener at once with false, null, zero or a cached object. The
 * nested enums turn settings into camera integer codes and back, falling back to a default for any
 * unknown code.
 */
package com.talsavia.apps.pno.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.hc.module.BackgroundData;
import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.hc.util.UtilsFile.OnSaveStreamToFileListener;
import com.talsavia.apps.hc.util.UtilsMaps;
import com.talsavia.apps.hc.util.UtilsNet;
import com.talsavia.apps.hc.util.UtilsXmlPull;
import com.talsavia.apps.hc.wifi.UtilsWifi;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import oc.apps.Util;

import org.videolan.libvlc.LibVLC;
import org.xmlpull.v1.XmlPullParser;

import unnamed.SimpleBoolResultListener;
import unnamed.CameraStatusTask;
import unnamed.BoolResultRelay;
import unnamed.EnterMovieModeTask;
import unnamed.BoolResultDispatcher;
import unnamed.StartMovieLiveTask;
import unnamed.LongResultListener;
import unnamed.RecordingTimeUpdateTask;
import unnamed.BoolResultCallback;
import unnamed.PrepareRecordingTask;
import unnamed.BoolResultNotifier;
import unnamed.ConnectAndVerifyTask;
import unnamed.CameraIdleCheckTask;
import unnamed.BoolResultHandler;
import unnamed.FormatStorageTask;
import unnamed.LongResultHandler;
import unnamed.RecordingModeTask;
import unnamed.PendingLongDispatcher;
import unnamed.MovieRecordingTimeTask;
import unnamed.PendingBoolDispatcher;
import unnamed.IsRecordingTask;
import unnamed.CurrentValueResultListener;
import unnamed.BoolResultSender;
import unnamed.CameraResetTask;
import unnamed.CyclicRecResultListener;
import unnamed.CyclicRecQueryTask;
import unnamed.BoolResultWrapper;
import unnamed.SetCyclicRecTask;
import unnamed.MovieRecordSizeResultListener;
import unnamed.ReadCurrentStatusTask;
import unnamed.BoolResultAdapter;
import unnamed.SetMovieSizeAndStartTask;
import unnamed.PhotoTypeResultListener;
import unnamed.ValueCheckTask;
import unnamed.PhotoTypeQueryTask;
import unnamed.ApplyResultRelay;
import unnamed.PhotoTypeSetTask;
import unnamed.MeteringStatusAdapter;
import unnamed.CaptureResultRelay;
import unnamed.MeteringSetTask;
import unnamed.IsoStatusAdapter;
import unnamed.ModeResultRelay;
import unnamed.IsoSetTask;
import unnamed.DzoomStatusAdapter;
import unnamed.FocusResultRelay;
import unnamed.ZoomResultRelay;
import unnamed.DzoomSetTask;
import unnamed.WhiteBalanceStatusAdapter;
import unnamed.WhiteBalanceResultRelay;
import unnamed.WhiteBalanceSetTask;
import unnamed.SharpnessStatusAdapter;
import unnamed.SharpnessResultRelay;
import unnamed.SharpnessSetTask;
import unnamed.AntiFlickerStatusAdapter;
import unnamed.AntiFlickerResultRelay;
import unnamed.SystemModeSetTask;
import unnamed.AntiFlickerSetTask;
import unnamed.ExposureStatusAdapter;
import unnamed.ExposureResultRelay;
import unnamed.ExposureSetTask;
import unnamed.MovieLiveSizeResultRelay;
import unnamed.MeteringQueryTask;
import unnamed.SystemModeResultRelay;
import unnamed.MovieLiveStartTask;
import unnamed.PhotoSizeResultRelay;
import unnamed.IsoQueryTask;
import unnamed.IntResultRelay;
import unnamed.ShootResultRelay;
import unnamed.PhotoSizeSetTask;
import unnamed.StatusResultListener;
import unnamed.ParseXmlTask;
import unnamed.FileListJsonListener;
import unnamed.LocalAlbumFilterTask;
import unnamed.FileListParseListener;
import unnamed.AlbumFileFilterTask;
import unnamed.ProgressOffsetListener;
import unnamed.FileListResponseListener;
import unnamed.EnterMovieModeTask2;
import unnamed.FilterFileListTask;
import unnamed.BooleanResultListener;
import unnamed.ConnectionCheckTask;
import unnamed.TakePictureResultListener;
import unnamed.GetTakePictureXmlTask;
import unnamed.TakePictureResponseListener;
import unnamed.TakePhotoTask;
import unnamed.TakePictureParseListener;
import unnamed.TakePhotoXmlTask;
import unnamed.PendingCallbackFlushListener;
import unnamed.BooleanResultForwarder;
import unnamed.RefreshStatusTask;
import unnamed.BooleanResultHandler;
import unnamed.LongResultHandler2;
import unnamed.ShutdownRunnable;
import unnamed.ToastRunnable;
import unnamed.ConnectionChangeReceiver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import com.talsavia.apps.hc.util.UtilsJson;
import com.talsavia.apps.hc.util.UtilsNet.DataHttpResponse;
import java.io.IOException;
import java.io.InputStream;
import com.talsavia.apps.hc.util.UtilsString;
import java.util.HashMap;
import com.talsavia.apps.hc.util.UtilsDebug;
import java.text.ParseException;

public class CameraManager {
    private static final String tag = CameraManager.class.getName();
    /**
     * Created by the first getInstance call and never cleared. State such as the cached status and
     * version therefore outlives onDestroy and is still there after a later onCreate.
     */
    private static CameraManager instance;

    /**
     * Set by onCreate and never cleared by onDestroy. getSelfValue and setSelfValue treat null as
     * "not created yet" and return the default or false.
     */
    private Context context;
    /**
     * Main-looper handler that showSettingResult uses to post toasts from background threads. It
     * is null until onCreate, so results reported before that are dropped without a toast.
     */
    private Handler mainHandler;
    /**
     * Each request method picks one of these three queues, and that choice decides what the
     * request waits behind. For example, getFileList queues only behind other fileModule work and
     * not behind settings traffic on controlModule.
     */
    private BackgroundModule controlModule;
    private BackgroundModule recordModule;
    private BackgroundModule fileModule;
    /**
     * Built in the constructor with a reference to this manager. It is registered in onCreate and
     * unregistered in onDestroy, so network changes are only seen between those calls.
     */
    private BroadcastReceiver wifiReceiver;
    /**
     * Last host reported by UtilsWifi. updateWifiHost compares it, ignoring case, to detect a
     * network change; null means no host was known.
     */
    private String wifiHost;
    /**
     * Listens on port 3333 of the camera host. It is created in onCreate and reached only through
     * setOnNotifyStatus, setSocketRetryDelay and updateWifiHost, each of which skips it while it
     * is null.
     */
    private SocketTimeoutReceiveThread socketThread;
    /**
     * Written only through the static setMaxRecordTime bridge by the task behind
     * maxRecordTime(listener). It stays zero until a reply has been stored.
     */
    private long maxRecordTime;
    /**
     * Starts at Integer.MAX_VALUE, the same fallback getFreeSpaceValue returns when no reply
     * parses, so an unknown count never reads as zero.
     */
    private long freeCameraNum = 2147483647L;
    /**
     * These three shared objects are refilled in place by fetchCameraVersion and
     * getCurrentStatus(). Any caller that holds a reference sees later refreshes, and the
     * null-module paths hand out these same objects rather than copies.
     */
    public CameraVersion cameraVersion = new CameraVersion();
    public FileListResult fileListResult = new FileListResult();
    public CurrentStatus currentStatus = new CurrentStatus();
    public boolean vitamioChecked = false;

    public boolean userVitamio = false;
    public static String getTag() {
        return tag;
    }

    // Entry points for the background tasks, which run the private camera commands.
    public static void clearSystemSettings(CameraManager manager, Context context) {
        manager.clearSystemSettings(context);
    }

    public static String fetchCameraInfo(CameraManager manager) {
        return manager.fetchCameraInfo();
    }

    public static String fetchCameraName(CameraManager manager) {
        return manager.fetchCameraName();
    }

    public static CameraVersion fetchCameraVersion(CameraManager manager) {
        return manager.fetchCameraVersion();
    }

    public static String fetchStatusText2017(CameraManager manager) {
        return manager.fetchStatusText2017();
    }

    public static long getFreeSpaceValue(CameraManager manager) {
        return manager.getFreeSpaceValue();
    }

    public static long getRemainingRecordTime(CameraManager manager) {
        return manager.getRemainingRecordTime();
    }

    public static long getSdStatus(CameraManager manager) {
        return manager.getSdStatus();
    }

    public static int getStorageStatus(CameraManager manager) {
        return manager.getStorageStatus();
    }

    public static int initializeCamera(CameraManager manager) {
        return manager.initializeCamera();
    }

    public static MovieLiveSize parseMovieLiveSize(CameraManager manager, CurrentStatus status) {
        return manager.parseMovieLiveSize(status);
    }

    public static MovieRecordSize parseMovieRecordSize(CameraManager manager, CurrentStatus status) {
        return manager.parseMovieRecordSize(status);
    }

    public static PhotoSize parsePhotoSize(CameraManager manager, CurrentStatus status) {
        return manager.parsePhotoSize(status);
    }

    public static int queryWifiStatus(CameraManager manager) {
        return manager.queryWifiStatus();
    }

    public static String requestCommandString(CameraManager manager, int sortMode) {
        return manager.requestCommandString(sortMode);
    }

    public static boolean saveFile(CameraManager manager, String path, int itemCount, FileListItemResult result, int completedCount, OnSaveStreamToFileListener fileListener) {
        return manager.saveFile(path, itemCount, result, completedCount, fileListener);
    }

    public static int sendAntiFlicker(CameraManager manager, AntiFlicker flicker) {
        return manager.sendAntiFlicker(flicker);
    }

    public static int sendCyclicRec(CameraManager manager, CyclicRec value) {
        return manager.sendCyclicRec(value);
    }

    public static int sendDzoom(CameraManager manager, Dzoom dzoom) {
        return manager.sendDzoom(dzoom);
    }

    public static int sendEncodedFileName(CameraManager manager, String path) {
        return manager.sendEncodedFileName(path);
    }

    public static int sendExposure(CameraManager manager, Exposure size) {
        return manager.sendExposure(size);
    }

    public static int sendFileStringAltCommand(CameraManager manager, String password) {
        return manager.sendFileStringAltCommand(password);
    }

    public static int sendFileStringCommand(CameraManager manager, String ssid) {
        return manager.sendFileStringCommand(ssid);
    }

    public static long sendFormatCommand(CameraManager manager, FormatType s) {
        return manager.sendFormatCommand(s);
    }

    public static int sendIso(CameraManager manager, Iso iso) {
        return manager.sendIso(iso);
    }

    public static int sendMetering(CameraManager manager, Metering metering) {
        return manager.sendMetering(metering);
    }

    public static int sendMovieLiveSize(CameraManager manager, MovieLiveSize size) {
        return manager.sendMovieLiveSize(size);
    }

    public static int sendMovieRecordSize(CameraManager manager, MovieRecordSize size) {
        return manager.sendMovieRecordSize(size);
    }

    public static int sendPhotoSize(CameraManager manager, PhotoSize size) {
        return manager.sendPhotoSize(size);
    }

    public static int sendPhotoType(CameraManager manager, PhotoType value) {
        return manager.sendPhotoType(value);
    }

    public static int sendSharpness(CameraManager manager, Sharpness sharpness) {
        return manager.sendSharpness(sharpness);
    }

    public static int sendWhiteBalance(CameraManager manager, WhiteBalance whiteBalance) {
        return manager.sendWhiteBalance(whiteBalance);
    }

    public static int startMovieRecord(CameraManager manager) {
        return manager.startMovieRecord();
    }

    public static int stopMovieLive(CameraManager manager) {
        return manager.stopMovieLive();
    }

    public static int stopMovieRecord(CameraManager manager) {
        return manager.stopMovieRecord();
    }

    public static void updateWifiHost(CameraManager manager, Context context, boolean force) {
        manager.updateWifiHost(context, force);
    }

    /**
     * Lets tasks store the numbers they fetched. getFreeCameraNum2 and getMaxRecordTime2 read the
     * same fields that the public getFreeCameraNum and getMaxRecordTime return.
     */
    public static void setFreeCameraNum(CameraManager manager, long value) {
        manager.freeCameraNum = value;
    }

    public static long getFreeCameraNum2(CameraManager manager) {
        return manager.freeCameraNum;
    }

    public static void setMaxRecordTime(CameraManager manager, long value) {
        manager.maxRecordTime = value;
    }

    public static long getMaxRecordTime2(CameraManager manager) {
        return manager.maxRecordTime;
    }

    /**
     * Returns null before onCreate and after onDestroy, so a caller must check before posting to
     * it.
     */
    public Handler getFileHandler(){
        return fileModule!=null ? fileModule.getHandler() : null;
    }

    /**
     * Does nothing without a socket thread, and the count is not kept, so a thread created by a
     * later onCreate starts without it.
     */
    public void setSocketRetryDelay(int count){
        if(socketThread != null){
            socketThread.setRetryWaitDelayCount(count);
        }
    }
    /**
     * Reads only the stored preference, never the camera. A stored PLAYBACK mode makes both
     * isMovieMode and isPhotoMode return false.
     */
    public boolean isMovieMode(Context context){
        boolean result = false;
        SystemMode mode = getInstance().getSystemCameraMode(context);
        if(mode == SystemMode.WIFI_APP_MODE_PHOTO){
            result = false;
        }else if(mode == SystemMode.WIFI_APP_MODE_MOVIE){
            result = true;
        }
        return result;
    }

    public boolean isPhotoMode(Context context){
        boolean result = false;
        SystemMode mode = getInstance().getSystemCameraMode(context);
        if(mode == SystemMode.WIFI_APP_MODE_PHOTO){
            result = true;
        }else if(mode == SystemMode.WIFI_APP_MODE_MOVIE){
            result = false;
        }
        return result;
    }
    /**
     * The mode is stored as its integer under system_camera_mode. A missing key gives PHOTO, and
     * so does an unknown integer, because SystemMode.valueOf falls back to it.
     */
    public synchronized SystemMode getSystemCameraMode(Context context){
        SharedPreferences preferences = getPreferences(context);
        SystemMode value = SystemMode.WIFI_APP_MODE_PHOTO;
        int cmd = preferences.getInt("system_camera_mode", value.getValue());
        value = SystemMode.valueOf(cmd);
        return value;
    }
    /**
     * commit writes synchronously, so a read right after this returns the new mode. Every
     * synchronized accessor here shares this object's lock.
     */
    public synchronized void setSystemCameraMode(Context context, SystemMode value){
        getPreferences(context).edit().putInt("system_camera_mode", value.getValue()).commit();
    }
    /**
     * A missing key gives SORT_TIME (0), and FolderSort.valueOf maps any stored integer other than
     * 0, 1 or 2 to SORT_TIME as well.
     */
    public synchronized FolderSort getFolderSort(Context context)
    {
        SharedPreferences values = getPreferences(context);
        FolderSort result = FolderSort.SORT_TIME;
        int cmd = values.getInt("camera_file_sort", result.getValue());
        result = FolderSort.valueOf(cmd);
        return result;
    }
    public synchronized void setFolderSort(Context context, FolderSort value){
        getPreferences(context).edit().putInt("camera_file_sort", value.getValue()).commit();
    }

    /**
     * A missing key or an unknown stored integer gives SCAN_THUMBNAIL.
     */
    public synchronized FolderScanType getFolderScanType(Context context)
    {
        SharedPreferences values = getPreferences(context);
        FolderScanType result = FolderScanType.SCAN_THUMBNAIL;
        int cmd = values.getInt("camera_folder_scan_type", result.getValue());
        result = FolderScanType.valueOf(cmd);
        return result;
    }

    /**
     * Every app-side camera setting, including the SystemValueSetting keys, lives in the one
     * private preferences file values_camera.
     */
    private SharedPreferences getPreferences(Context context){
        return context.getSharedPreferences("values_camera", Context.MODE_PRIVATE);
    }
    public synchronized void setFolderScanType(Context context, FolderScanType value){
        getPreferences(context).edit().putInt("camera_folder_scan_type", value.getValue()).commit();
    }
    /**
     * The external album root from SettingsManager is only the fallback; a path stored by
     * setLocalAlbumFolderPath takes precedence.
     */
    public synchronized String getLocalAlbumFolderPath(Context context)
    {
        SharedPreferences values = getPreferences(context);
        String result = SettingsManager.getInstance().getExternalAlbumDirRoot(context);
        result = values.getString("camera_local_album_xiro_folder", result);
        return result;
    }
    public synchronized void setLocalAlbumFolderPath(Context context, String path){
        getPreferences(context).edit().putString("camera_local_album_xiro_folder", path).commit();
    }
    /**
     * True only when TYPE_LOCAL is stored. With nothing stored the default is TYPE_SDCARD, so the
     * answer is false.
     */
    public synchronized boolean isAlbumContentTypeLocal(Context context){
    	return (AlbumContentType.TYPE_LOCAL == getInstance().getAlbumContentType(context));
    }
    /**
     * A missing key, or any stored integer other than 0 or 1, gives TYPE_SDCARD.
     */
    public synchronized AlbumContentType getAlbumContentType(Context context)
    {
        SharedPreferences values = getPreferences(context);
        AlbumContentType result = AlbumContentType.TYPE_SDCARD;
        int cmd = values.getInt("camera_file_list_type", result.getValue());
        result = AlbumContentType.valueOf(cmd);
        return result;
    }
    public synchronized void setAlbumContentType(Context context, AlbumContentType type){
        getPreferences(context).edit().putInt("camera_file_list_type", type.getValue()).commit();
    }

    /**
     * Stored as the object's string form under camera_photo_multi. getPhotoMulti reads it back
     * with fromJson, so the written form and the parser have to stay in step.
     */
    public synchronized void setPhotoMulti(Context context, PhotoMulti value){
        getPreferences(context).edit().putString(SystemValueSetting.camera_photo_multi.name(), value.toString()).commit();
    }
    /**
     * A default PhotoMulti (delay 500, count 2) supplies the fallback string and then receives the
     * parsed values. With nothing stored, it therefore parses its own defaults back.
     */
    public synchronized PhotoMulti getPhotoMulti(Context context)
    {
        SharedPreferences values = getPreferences(context);
        PhotoMulti result = new PhotoMulti();
        String cmd = values.getString(SystemValueSetting.camera_photo_multi.name(), result.toString());
        result.fromJson(cmd);
        return result;
    }
    /**
     * After the commit, a success toast is posted naming the first entry of the camera_photo_mode
     * string array, whichever mode was stored.
     */
    public synchronized void setPhotoMode(Context context, PhotoMode value){
        getPreferences(context).edit().putInt(SystemValueSetting.camera_photo_mode.name(), value.getValue()).commit();
        String[] modes = context.getResources().getStringArray(R.array.camera_photo_mode);
        getInstance().showSettingResult(true, modes[0]);
    }
    /**
     * A missing key or an unknown integer gives PHOTO_MODE_NORMAL.
     */
    public synchronized PhotoMode getPhotoMode(Context context)
    {
        SharedPreferences values = getPreferences(context);
        PhotoMode result = PhotoMode.PHOTO_MODE_NORMAL;
        int valueInt = values.getInt(SystemValueSetting.camera_photo_mode.name(), result.getValue());
        result = PhotoMode.valueOf(valueInt);
        return result;
    }
    /**
     * For NORMAL nothing happens. For any other mode it checks, in order, that GPS is on and that
     * a position is available, toasting at the first check that fails. If both pass, it measures
     * the distance between the aircraft position from UavManager and the last WGS location. A
     * distance above 300 produces the initial-distance toast. Nothing is written to preferences
     * here; the mode is read back from the fly params by getSelfPhotoMode.
     */
    public synchronized void setSelfPhotoMode(FragmentActivity activity, SelfPhotoMode value){
        if(SelfPhotoMode.SELF_PHOTO_MODE_NORMAL != value){
            Location gpsLocation = null;
            int meters = 0;
            String title = null;
            if (!LocationsManager.getInstance().isGpsEnabled(activity)) {
                MyActivity.toastShow(Toast.makeText(activity, R.string.pno_please_open_flylight_gps_first, Toast.LENGTH_SHORT));
            } else  if(!LocationsManager.getInstance().isGpsPositionAvailable(activity)){
                MyActivity.toastShow(Toast.makeText(activity, R.string.pno_gps_sign_weak_value, Toast.LENGTH_SHORT));
            }else{
                // Reached only after both GPS checks pass, which is why gpsLocation is not tested
                // for null before use.
                gpsLocation = LocationsManager.getInstance().getLastCurrentLocationWgs(activity);
                LatLng myFlylightLatLng = UavManager.getInstance().getFlyParams().getMyUav(activity);
                double current = new UtilsMaps.Transform().getDistance(myFlylightLatLng.latitude, myFlylightLatLng.longitude, gpsLocation.getLatitude(), gpsLocation.getLongitude());
                double initialDistance = 300.0;
                // Example: a distance of 420 exceeds 300, so title is set and meters becomes 300.
                // The toast then shows 300 converted by SettingsManager into the user's unit, with
                // that unit's label.
                if(current > initialDistance){
                	title = activity.getString(R.string.title_pno_initial_distance);
                    meters = 300;
                }

                if(title != null){
                    MyActivity.toastShow(Toast.makeText(activity, activity.getString(R.string.toast_pno_error_initial_distance_message, title, SettingsManager.getInstance().getValueFromMetersValue(activity, meters), SettingsManager.getInstance().getMetersUnitString(activity)), Toast.LENGTH_SHORT));
                }
            }
        }
    }
    /**
     * Derived from UavManager's fly params, not from preferences. The flags are tested in the
     * order follow-me, self-rotation, self-picture, so if several were set, follow-me wins.
     */
    public synchronized SelfPhotoMode getSelfPhotoMode(Context context)
    {
        SelfPhotoMode result;
        UavManager.FlyParams flyParams = UavManager.getInstance().getFlyParams();
        if(flyParams.isFollowMeMode()){
            result = SelfPhotoMode.SELF_PHOTO_MODE_FOLLOW_ME;
        }else  if(flyParams.isSelfRotationMode()){
            result = SelfPhotoMode.SELF_PHOTO_MODE_SELF_ROTATION;
        }else  if(flyParams.isSelfPictureMode()){
            result = SelfPhotoMode.SELF_PHOTO_MODE_SELF_PICTURE;
        }else{
            result = SelfPhotoMode.SELF_PHOTO_MODE_NORMAL;
        }
        return result;
    }
    public synchronized void setMovieMode(Context context, MovieMode value){
        getPreferences(context).edit().putInt(SystemValueSetting.camera_movie_mode.name(), value.getValue()).commit();
    }
    public synchronized MovieMode getMovieMode(Context context)
    {
        SharedPreferences values = getPreferences(context);
        MovieMode result = MovieMode.PHOTO_MODE_NORMAL;
        int valueInt = values.getInt(SystemValueSetting.camera_movie_mode.name(), result.getValue());
        result = MovieMode.valueOf(valueInt);
        return result;
    }

    /**
     * Maps a camera cyclic setting to a movie mode. null and OFF give NORMAL, and every other
     * constant, ID_MAX included, gives CYCLIC.
     */
    public synchronized MovieMode getMovieMode(CyclicRec cyclicRec)
    {
        MovieMode result = MovieMode.PHOTO_MODE_NORMAL;
        if(null != cyclicRec){
            result = (CyclicRec.MOVIE_CYCLICREC_OFF == cyclicRec) ? MovieMode.PHOTO_MODE_NORMAL : MovieMode.PHOTO_MODE_CYCLIC;
        }
        return result;
    }
    public synchronized void setPhotoTiming(Context context, long value){
        getPreferences(context).edit().putLong(SystemValueSetting.camera_photo_timing.name(), value).commit();
    }
    /**
     * Returns 5000 when nothing has been stored under camera_photo_timing.
     */
    public synchronized long getPhotoTiming(Context context)
    {
        SharedPreferences values = getPreferences(context);
        long result = 5000L;
        long valueInt = values.getLong(SystemValueSetting.camera_photo_timing.name(), result);
        result = (long)valueInt;
        return result;
    } 
    /**
     * Removes only the keys named by SystemValueSetting, in a single commit. The camera mode,
     * sort, scan type, album folder, content type and NetworkCachingSize keys use other names and
     * are kept.
     */
    private synchronized void clearSystemSettings(Context context) {
    	SharedPreferences values =  getPreferences(context);
    	SharedPreferences.Editor editor = values.edit();
    	SystemValueSetting[] modes = SystemValueSetting.values();
    	for(SystemValueSetting mode : modes) {
    		editor.remove(mode.name());
    	}
    	editor.commit();
    }

    /** The camera's address; the setting pno.camera.host points it elsewhere (e.g. a stand-in). */
    public static final String host = System.getProperty("pno.camera.host", "192.168.1.254");
    /**
     * urlHttp adds port 8192 to the host, whereas every Command URL omits a port and so uses the
     * HTTP default. urlRtsp points at a fixed stream path on the same host. Both are fixed once
     * the host property has been read.
     */
    public final String urlHttp = "http://" + host + ":8192";
    public final String urlRtsp = "rtsp://" + host + "/xxxx.mov";

    /**
     * Private, so getInstance is the only way to obtain an instance. No modules, handler or socket
     * exist until onCreate.
     */
    private CameraManager() {
        wifiReceiver = new ConnectionChangeReceiver(this);
        wifiHost = null;
        userVitamio = false;
        vitamioChecked = false;
    }

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static final CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }
    /**
     * Takes effect only between onCreate and onDestroy. The listener is not kept, so a socket
     * thread created by a later onCreate does not inherit it.
     */
    public void setOnNotifyStatus(SocketTimeoutThread.OnReceiveSocket onReceiveSocket) {
        if (socketThread != null) {
            socketThread.setOnReceiveSocket(onReceiveSocket);
        }
    }

    /**
     * 设置SSID
     *
     * @param listener
     * @param ssid
     */
    public void setSSID(final Result<Boolean> listener, final String ssid) {
        // This null check recurs in every request method below. Without a module the listener is
        // answered on the calling thread before the method returns; otherwise the answer comes
        // later, through the wrapping listener, once the queued task has run.
        if (controlModule == null) {
            listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new SimpleBoolResultListener(this, listener), new ConnectAndVerifyTask(this, ssid));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * 设置PWD
     *
     * @param listener
     * @param pwd
     */
    public void setPWD(final Result<Boolean> listener, final String pwd) {
        if (controlModule == null) {
            listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new BoolResultSender(this, listener), new ValueCheckTask(this, pwd));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * 进入空闲模式系统（视频直播或拍照模式）
     *
     * @param listener
     * @param mode
     */
    public void enterMode(final Result<Boolean> listener, final SystemMode mode) {
        // Queued on recordModule, the same queue used by recording and picture requests, so a mode
        // change waits behind those rather than behind settings traffic.
        if (recordModule == null) {
            listener.onResult(false);
        } else {
        	BackgroundData backgroundData = new BackgroundData(new FocusResultRelay(this, listener), new SystemModeSetTask(this, mode));
            recordModule.doQueneTask(backgroundData);
        }
    }

    /**
     * Without a module it answers -255, the same value as ErrorStatus.CMD_MYERROR and as the send
     * methods' result for an unreadable reply, so a caller can handle both cases alike.
     */
    public void enterMovieRecord(final Result<Integer> listener) {
        if (recordModule == null) {
        	listener.onResult(-255);
        } else {
            BackgroundData backgroundData = new BackgroundData(new IntResultRelay(this, listener), new EnterMovieModeTask2(this));
            recordModule.doQueneTask(backgroundData);
        }
    }

    /**
     * Also runs on recordModule, so leaving recording is ordered after any queued capture or mode
     * request.
     */
    public void exitMovieRecord(final Result<Boolean> listener) {
        if (recordModule == null) {
        	listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new BooleanResultForwarder(this, listener), new CameraStatusTask(this));
            recordModule.doQueneTask(backgroundData);
        }
    }

    /**
     * Runs on controlModule, unlike enterMode and enterMovieRecord, which use recordModule.
     */
    public void restartMovieLive(final Result<Boolean> listener) {
        if (controlModule == null) {
        	listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new BoolResultRelay(this, listener), new EnterMovieModeTask(this));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * 进入视频直播模式
     *
     * @param listener
     */
    public void enterMovieLive(final Result<Boolean> listener) {
        // Same shape as restartMovieLive, with a different task and result wrapper, also on
        // controlModule.
        if (controlModule == null) {
        	listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new BoolResultDispatcher(this, listener), new StartMovieLiveTask(this));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * Returns the cached count, which is Integer.MAX_VALUE until a task stores a value through
     * setFreeCameraNum.
     */
    public long getFreeCameraNum() {
        return freeCameraNum;
    }

    /**
     * SD卡剩余录像时间
     *
     * @param listener
     */
    public void freeCameraNum(final Result<Long> listener) {
        // Without a module it answers 0, while the cached field starts at Integer.MAX_VALUE.
        // Before the first reply, this method and getFreeCameraNum can therefore disagree.
        if (controlModule == null) {
        	listener.onResult(0L);
        } else {
            BackgroundData backgroundData = new BackgroundData(new LongResultListener(this, listener), new RecordingTimeUpdateTask(this));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * The context is handed to the queued task; it is not stored here.
     */
    public void resetSystemSettings(final Context context, final Result<Boolean> listener) {
        if (controlModule == null) {
        	listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new BoolResultCallback(this, listener), new PrepareRecordingTask(this,context));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * Also called from onCreate, where it runs only after the modules exist; otherwise the null
     * check would answer false at once.
     */
    public void initSettings(final Result<Boolean> listener) {
        if (controlModule == null) {
        	listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new BoolResultNotifier(this, listener), new CameraIdleCheckTask(this));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * The type picks the storage: SDCARD has code 1 and FLASH code 0 in FormatType.
     */
    public void format(final Result<Boolean> listener, final FormatType type) {
        if (controlModule == null) {
        	listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new BoolResultHandler(this, listener), new FormatStorageTask(this, type));
            controlModule.doQueneTask(backgroundData);
        }
    }
    
    public long getMaxRecordTime() {
        return maxRecordTime;
    }

    /**
     * The answer reaches the listener and, through the task, may also update the cached
     * maxRecordTime that getMaxRecordTime returns.
     */
    public void maxRecordTime(final Result<Long> listener) {
        if (controlModule == null) {
        	listener.onResult(0L);
        } else {
            BackgroundData backgroundData = new BackgroundData(new LongResultHandler(this, listener), new RecordingModeTask(this));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * Listeners waiting on the single shared recording-time request. They are added while holding
     * movieRecordingTimeLock, so code that reads or clears the list needs the same lock.
     */
    public final ArrayList<Result<Long>> movieRecordingTimeCallbacks = new ArrayList<CameraManager.Result<Long>>();
    /**
     * Zero-length array used only as a monitor. It is final so every caller locks the same object.
     */
    public final byte[] movieRecordingTimeLock = new byte[0];
    /**
     * One BackgroundData is reused for every call, so removeQueneTask is handed the very object
     * that was queued before.
     */
    BackgroundData movieRecordingTimeTask = new BackgroundData(new PendingLongDispatcher(this), new MovieRecordingTimeTask(this));
    /**
     * 视频录像时间
     *
     * @param listener
     */
    public void getMovieRecordingTime(final Result<Long> listener) {
        if (recordModule == null) {
        	listener.onResult(0L);
        } else {
            // The listener is added before the requeue, inside one lock. Repeated calls therefore
            // leave one queued copy of the shared request, with every waiting listener collected
            // in the list.
            synchronized (movieRecordingTimeLock) {
                movieRecordingTimeCallbacks.add(listener);
                recordModule.removeQueneTask(movieRecordingTimeTask);
                recordModule.doQueneTask(movieRecordingTimeTask);
            }
        }
    }

    /**
     * Same collect-and-requeue arrangement as the recording-time request, guarded by
     * movieRecordingLock.
     */
    public final ArrayList<Result<Boolean>> movieRecordingCallbacks = new ArrayList<CameraManager.Result<Boolean>>();
    public final byte[] movieRecordingLock = new byte[0];
    BackgroundData movieRecordingTask = new BackgroundData(new PendingBoolDispatcher(this), new IsRecordingTask(this));
    /**
     * 是否在视频录像中
     *
     * @param listener
     */
    public void isMovieRecording(final Result<Boolean> listener) {
        if (recordModule == null) {
        	listener.onResult(false);
        } else {
            // Adding and requeueing happen under one lock, so concurrent callers cannot interleave
            // these two steps.
            synchronized (movieRecordingLock) {
                movieRecordingCallbacks.add(listener);
                recordModule.removeQueneTask(movieRecordingTask);
                recordModule.doQueneTask(movieRecordingTask);
            }
        }
    }

    public CameraVersion getCameraVersionLoaded() {
        return cameraVersion;
    }

    /**
     * Without a module the cached version is passed as is. Its version may be null, so callers
     * should check valid().
     */
    public void getCameraVersion(final Result<CameraVersion> listener) {
        if (controlModule == null) {
        	listener.onResult(cameraVersion);
        } else {
            BackgroundData backgroundData = new BackgroundData(new CurrentValueResultListener(this, listener), new CameraResetTask(this));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * 视频回环录制
     *
     * @param listener
     */
    public void getMovieCyclicRec(final Result<CyclicRec> listener) {
        if (controlModule == null) {
        	// Answers null, not a default constant, so listeners must handle a null CyclicRec.
        	listener.onResult(null);
        } else {
            BackgroundData backgroundData = new BackgroundData(new CyclicRecResultListener(this, listener), new CyclicRecQueryTask(this));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * 设置视频回环录像
     *
     * @param listener
     */
    public void setMovieCyclicRec(final Result<Boolean> listener, final CyclicRec value) {
        if (controlModule == null) {
        	listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new BoolResultWrapper(this, listener), new SetCyclicRecTask(this, value));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * 视频录制尺寸
     *
     * @param listener
     */
    public void getMovieRecordSize(final Result<MovieRecordSize> listener) {
        if (controlModule == null) {
        	listener.onResult(null);
        } else {
            // Runs a status-reading task; parseMovieRecordSize, reached through the static bridge,
            // picks code 2002 out of such a status.
            BackgroundData backgroundData = new BackgroundData(new MovieRecordSizeResultListener(this, listener), new ReadCurrentStatusTask(this));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * 设置视频录制尺寸
     *
     * @param listener
     */
    public void setMovieRecordSize(final Result<Boolean> listener, final MovieRecordSize value) {
        if (controlModule == null) {
        	listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new BoolResultAdapter(this, listener), new SetMovieSizeAndStartTask(this, value));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * 拍照工作模式
     *
     * @param listener
     */
    public void getPhotoType(final Result<PhotoType> listener) {
        if (controlModule == null) {
        	listener.onResult(null);
        } else {
            BackgroundData backgroundData = new BackgroundData(new PhotoTypeResultListener(this, listener), new PhotoTypeQueryTask(this));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * 设置拍照工作模式
     *
     * @param listener
     */
    public void setPhotoType(final Result<Boolean> listener, final PhotoType value) {
        if (controlModule == null) {
        	listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new ApplyResultRelay(this, listener), new PhotoTypeSetTask(this, value));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * 测光
     *
     * @param listener
     */
    public void getMetering(final Result<Metering> listener) {
        // Takes the value from a status refresh rather than a dedicated query, so it shares the
        // coalesced getCurrentStatus request. Without a control module, the adapter receives the
        // cached status.
        getInstance().getCurrentStatus(new MeteringStatusAdapter(this, listener));
    }

    /**
     * 设置测光
     *
     * @param listener
     */
    public void setMetering(final Result<Boolean> listener, final Metering value) {
        if (controlModule == null) {
        	listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new CaptureResultRelay(this, listener), new MeteringSetTask(this, value));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * iso
     *
     * @param listener
     */
    public void getIso(final Result<Iso> listener) {
        // Like getMetering, it goes through the shared status request; getIso, getDzoom, getWB,
        // getSharpness, getAntiFlicker and getExposure differ only in the adapter that reads the
        // value.
        getInstance().getCurrentStatus(new IsoStatusAdapter(this, listener));
    }

    /**
     * 设置ISO
     *
     * @param listener
     */
    public void setIso(final Result<Boolean> listener, final Iso value) {
        if (controlModule == null) {
        	listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new ModeResultRelay(this, listener), new IsoSetTask(this, value));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * 数码变焦
     *
     * @param listener
     */
    public void getDzoom(final Result<Dzoom> listener) {
        getInstance().getCurrentStatus(new DzoomStatusAdapter(this, listener));
    }

    /**
     * 设置数码变焦
     *
     * @param listener
     */
    public void setDzoom(final Result<Boolean> listener, final Dzoom value) {
        if (controlModule == null) {
        	listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new ZoomResultRelay(this, listener), new DzoomSetTask(this, value));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * 白平衡
     *
     * @param listener
     */
    public void getWB(final Result<WhiteBalance> listener) {
        getInstance().getCurrentStatus(new WhiteBalanceStatusAdapter(this, listener));
    }

    /**
     * 设置白平衡
     *
     * @param listener
     */
    public void setWB(final Result<Boolean> listener, final WhiteBalance value) {
        if (controlModule == null) {
        	listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new WhiteBalanceResultRelay(this, listener), new WhiteBalanceSetTask(this, value));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * 锐度
     *
     * @param listener
     */
    public void getSharpness(final Result<Sharpness> listener) {
        getInstance().getCurrentStatus(new SharpnessStatusAdapter(this, listener));
    }

    /**
     * 设置锐度
     *
     * @param listener
     */
    public void setSharpness(final Result<Boolean> listener, final Sharpness value) {
        if (controlModule == null) {
        	listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new SharpnessResultRelay(this, listener), new SharpnessSetTask(this, value));
            controlModule.doQueneTask(backgroundData);
        }
    }

    public void getAntiFlicker(final Result<AntiFlicker> listener) {
        getInstance().getCurrentStatus(new AntiFlickerStatusAdapter(this, listener));
    }

    public void setAntiFlicker(final Result<Boolean> listener, final AntiFlicker value) {
        if (controlModule == null) {
        	listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new AntiFlickerResultRelay(this, listener), new AntiFlickerSetTask(this, value));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * 曝光
     *
     * @param listener
     */
    public void getExposure(final Result<Exposure> listener) {
        getInstance().getCurrentStatus(new ExposureStatusAdapter(this, listener));
    }

    /**
     * 设置曝光
     *
     * @param listener
     */
    public void setExposure(final Result<Boolean> listener, final Exposure value) {
        if (controlModule == null) {
        	listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new ExposureResultRelay(this, listener), new ExposureSetTask(this, value));
            controlModule.doQueneTask(backgroundData);
        }
    }

    public void getSelfRotationSpeed(final Result<Float> listener) {
    	// Kept in the camera prefs like photo timing; 0.5 until the user picks one.
    	listener.onResult(getSelfValue(SystemValueSetting.camera_self_rotation_speed, 0.5f));
    }

    public void setSelfRotationSpeed(final Result<Boolean> listener, Float value) {
    	listener.onResult(setSelfValue(SystemValueSetting.camera_self_rotation_speed, value));
    }

    /**
     * The radius and the follow-me distance both default to 15.0 and use the same float storage as
     * the rotation speed.
     */
    public void getSelfRotationRadius(final Result<Float> listener) {
    	listener.onResult(getSelfValue(SystemValueSetting.camera_self_rotation_radius, 15.0f));
    }

    public void setSelfRotationRadius(final Result<Boolean> listener, Float value) {
    	listener.onResult(setSelfValue(SystemValueSetting.camera_self_rotation_radius, value));
    }

    public void getFollowMeDistance(final Result<Float> listener) {
    	listener.onResult(getSelfValue(SystemValueSetting.camera_follow_me_distance, 15.0f));
    }

    public void setFollowMeDistance(final Result<Boolean> listener, Float value) {
    	listener.onResult(setSelfValue(SystemValueSetting.camera_follow_me_distance, value));
    }

    /** Without a context (before onCreate) the default is reported. */
    private synchronized float getSelfValue(SystemValueSetting key, float defaultValue) {
    	return context == null ? defaultValue : getPreferences(context).getFloat(key.name(), defaultValue);
    }

    private synchronized boolean setSelfValue(SystemValueSetting key, Float value) {
    	return context != null && value != null && getPreferences(context).edit().putFloat(key.name(), value).commit();
    }

    /**
     * Read from SettingsManager's switcher items, not from this class's preferences. The same
     * holds for the two lookups that follow.
     */
    public boolean getShownScreenData() {
        return SettingsManager.getInstance().isSettingContentItemOn(SettingsManager.getInstance().getItem(), SettingsManager.Item.IndexSwitcherItem.ITEM_SHOW_SCREEN_DATA);
    }

    /**
     * HD选项
     *
     * @param context
     * @return
     */
    public boolean getHdEnabled(Context context) {
        return SettingsManager.getInstance().isSettingContentItemOn(SettingsManager.getInstance().getItem(), SettingsManager.Item.IndexSwitcherItem.ITEM_HARDWARE_ACCELERATION);
    }

    /**
     * Unlike the two lookups above, this one passes true as an extra argument to
     * isSettingContentItemOn.
     */
    public boolean getEnableCacheWhileDisableHd(Context context) {
        return SettingsManager.getInstance().isSettingContentItemOn(SettingsManager.getInstance().getItem(), SettingsManager.Item.IndexSwitcherItem.ITEM_SOFTWARE_ACCELERATION_CACHE, true);
    }

    /**
     * With nothing stored, the result is NC_0 (value 0); a stored integer that is not in the enum
     * comes back as NC_1500.
     */
    public NetworkCachingSize getNetworkCachingSize(Context context) {
        return NetworkCachingSize.valueOf(getPreferences(context).getInt("NetworkCachingSize", NetworkCachingSize.NC_0.getValue()));
    }

    /**
     * The size is persisted and applied to LibVLC immediately; onCreate applies it again after a
     * restart.
     */
    public void setNetworkCachingSize(Context context, NetworkCachingSize value) {
        // commit finishes before LibVLC is reconfigured, so a crash between the two still leaves
        // the new size stored for the next onCreate.
        getPreferences(context).edit().putInt("NetworkCachingSize", value.getValue()).commit();
        LibVLC.setCachingOptions(value.getValue());
    }

    /**
     * 视频直播分辨率
     *
     * @param listener
     */
    public void getMovieLiveSize(final Result<MovieLiveSize> listener) {
        if (controlModule == null) {
        	listener.onResult(null);
        } else {
            // The result relay gets the live size; parseMovieLiveSize, reached through the static
            // bridge, reads code 2010 from a status.
            BackgroundData backgroundData = new BackgroundData(new MovieLiveSizeResultRelay(this, listener), new MeteringQueryTask(this));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * 设置视频直播分辨率
     *
     * @param listener
     * @param value
     */
    public void setMovieLiveSize(final Result<Boolean> listener, final MovieLiveSize value) {
        if (controlModule == null) {
        	listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new SystemModeResultRelay(this, listener), new MovieLiveStartTask(this, value));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * 照片大小
     *
     * @param listener
     */
    public void getPhotoSize(final Result<PhotoSize> listener) {
        if (controlModule == null) {
        	listener.onResult(null);
        } else {
            // The photo size is read from code 1002 of a status by parsePhotoSize, reached through
            // the static bridge.
            BackgroundData backgroundData = new BackgroundData(new PhotoSizeResultRelay(this, listener), new IsoQueryTask(this));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * 设置照片大小
     *
     * @param listener
     * @param value
     */
    public void setPhotoSize(final Result<Boolean> listener, final PhotoSize value) {
        if (controlModule == null) {
        	listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new ShootResultRelay(this, listener), new PhotoSizeSetTask(this, value));
            controlModule.doQueneTask(backgroundData);
        }
    }

    /**
     * 当前SD卡中存放的文件列表
     *
     * @param listener
     */
    public void getFileList(Result<FileListResult> listener) {
        // Runs on fileModule, the only queue built with the extra argument 10 in onCreate.
        if (fileModule == null) {
        	listener.onResult(null);
        } else {
            BackgroundData backgroundData = new BackgroundData(new StatusResultListener(this, listener), new ParseXmlTask(this));
            fileModule.doQueneTask(backgroundData);
        }
    }

    public void cutToLocal(Result<FileListResult> listener, Context context, FileListResult fileList, OnSaveStreamToFileListener fileListener) {
    	// The space check runs before the module check, so even without a module an oversized
    	// selection produces only a toast. Example: three files of 400,000,000 each sum to
    	// 1,200,000,000. Against 1,000,000,000 reported free, that gives the warning.
    	boolean isShowWarning = fileList.getTotalSize()>SettingsManager.getInstance().getExternalDirRootAvailableSpaceSize();
    	// In the warning branch the listener is never called, so callers must not wait on it for a
    	// result.
    	if(isShowWarning){
    		MyActivity.toastShow(Toast.makeText(context, R.string.toast_pno_copy_file_totalsize_error, Toast.LENGTH_SHORT));
    	}else{
	        if (fileModule == null) {
	        	listener.onResult(null);
	        } else {
	            BackgroundData backgroundData = new BackgroundData(new FileListJsonListener(this, listener), new LocalAlbumFilterTask(this, context, fileList, fileListener));
	            fileModule.doQueneTask(backgroundData);
	        }
    	}
    }
    
    /**
     * Same space check and silent-listener branch as cutToLocal; only the task and result classes
     * differ.
     */
    public void copyToLocal(Result<FileListResult> listener, Context context, FileListResult fileList, OnSaveStreamToFileListener fileListener) {
    	boolean isShowWarning = fileList.getTotalSize()>SettingsManager.getInstance().getExternalDirRootAvailableSpaceSize();
    	if(isShowWarning){
    		MyActivity.toastShow(Toast.makeText(context, R.string.toast_pno_copy_file_totalsize_error, Toast.LENGTH_SHORT));
    	}else{
	        if (fileModule == null) {
	        	listener.onResult(null);
	        } else {
	            BackgroundData backgroundData = new BackgroundData(new FileListParseListener(this, listener), new AlbumFileFilterTask(this, context, fileList, fileListener));
	            fileModule.doQueneTask(backgroundData);
	        }
    	}
    }
    /**
     * Builds the target as directory plus "/" plus the item name, so "/sdcard/album" and "a.jpg"
     * give "/sdcard/album/a.jpg". The file is fetched from rPath, the item's raw URL. The progress
     * wrapper receives itemCount and completedCount along with the caller's listener. Success
     * means UtilsFile.isFile accepts the path that UtilsFile.saveFile returns.
     */
    private boolean saveFile(String path, int itemCount, FileListItemResult result, int completedCount, OnSaveStreamToFileListener fileListener){
        return UtilsFile.isFile(UtilsFile.saveFile(path + "/" + result.name, result.rPath,
                new ProgressOffsetListener(this, fileListener, itemCount,
                        completedCount), false));
    }

    /**
     * 照片传送完成之后，删除一个文件 单个文件删除命令
     *
     * @param listener
     */
    public void deleteOneFile(Result<FileListResult> listener, FileListResult fileList, OnSaveStreamToFileListener fileListener) {
        // Answers null without a module, like the other file-list requests, rather than false.
        if (fileModule == null) {
        	listener.onResult(null);
        } else {
            BackgroundData backgroundData = new BackgroundData(new FileListResponseListener(this, listener), new FilterFileListTask(this, fileList, fileListener));
            fileModule.doQueneTask(backgroundData);
        }
    }

    /**
     * 格式化SD卡中所有文件 删除当前SD卡中所有文件
     *
     * @param listener
     */
    public void deleteAllFiles(Result<Boolean> listener) {
        if (fileModule == null) {
        	listener.onResult(false);
        } else {
            BackgroundData backgroundData = new BackgroundData(new BooleanResultListener(this, listener), new ConnectionCheckTask(this));
            fileModule.doQueneTask(backgroundData);
        }
    }

    /**
     * Capture during recording goes through controlModule, whereas takePicture and
     * takePicturesContinuously use recordModule.
     */
    public void takePictureWhileRecording(Result<TakePictureResult> listener, TakePictureResult takePictureResult) {
        if (controlModule == null) {
        	listener.onResult(null);
        } else {
            BackgroundData backgroundData = new BackgroundData(new TakePictureResultListener(this, takePictureResult, listener), new GetTakePictureXmlTask(this, takePictureResult));
            controlModule.doQueneTask(backgroundData);
        }
    }
    
    /**
     * itemCount is handed to the task together with the result object that the response listener
     * also holds.
     */
    public void takePicturesContinuously(Result<TakePictureResult> listener, TakePictureResult takePictureResult, int itemCount) {
    	if (recordModule == null) {
        	listener.onResult(null);
        } else {
            BackgroundData backgroundData = new BackgroundData(new TakePictureResponseListener(this, takePictureResult, listener), new TakePhotoTask(this, itemCount, takePictureResult));
            recordModule.doQueneTask(backgroundData);
        }
    }

    /**
     * The same TakePictureResult is given to both the listener and the task, so both work on one
     * object.
     */
    public void takePicture(Result<TakePictureResult> listener, TakePictureResult takePictureResult) {
        if (recordModule == null) {
        	listener.onResult(null);
        } else {
            BackgroundData backgroundData = new BackgroundData(new TakePictureParseListener(this, takePictureResult, listener), new TakePhotoXmlTask(this, takePictureResult));
            recordModule.doQueneTask(backgroundData);
        }
    }

    /**
     * Listeners waiting on the shared status refresh, guarded by currentStatusLock. The getter
     * methods for metering, ISO and the other settings add their adapters here too.
     */
    public final ArrayList<Result<CurrentStatus>> currentStatusCallbacks = new ArrayList<CameraManager.Result<CurrentStatus>>();
    public final byte[] currentStatusLock = new byte[0];
    /**
     * Reused for every refresh, so removeQueneTask can find the copy already queued.
     */
    BackgroundData currentStatusTask = new BackgroundData(new PendingCallbackFlushListener(this), new RefreshStatusTask(this));

    public void getCurrentStatus(final Result<CurrentStatus> listener) {
        if (controlModule == null) {
            // Passes the cached status, which is empty until a 3014 reply has been parsed;
            // listeners can test valid().
            listener.onResult(currentStatus);
        } else {
            synchronized (currentStatusLock) {
                currentStatusCallbacks.add(listener);
                controlModule.removeQueneTask(currentStatusTask);
                controlModule.doQueneTask(currentStatusTask);
            }
        }
    }

    /**
     * The order matters. The modules and socket thread are built before initSettings and
     * freeCameraNum queue work, and before updateWifiHost toggles the socket. Calling onCreate
     * twice replaces the modules without shutting the old ones down.
     */
    public void onCreate(Context context) {
        this.context = context;
        mainHandler = new Handler(context.getMainLooper());
        controlModule = new BackgroundModule(context);
        recordModule = new BackgroundModule(context);
        // Only the file queue is built with the extra argument 10.
        fileModule = new BackgroundModule(context, 10);
        // Connects to port 3333 on the same host as the HTTP commands, with 10 * 1024 = 10240 and
        // 5000 as its last two arguments.
        socketThread = new SocketTimeoutReceiveThread(context, mainHandler, host, 3333,
                tag, 10 * 1024, 5000);
        // The result goes to a handler built with this manager rather than to a caller.
        initSettings(new BooleanResultHandler(this));
        if (userVitamio && context instanceof FragmentActivity) {
        }
        // Registered before the forced update below, so network changes after this point also
        // reach updateWifiHost through the receiver.
        UtilsWifi.registerNetChange(context, wifiReceiver);
        // force makes the socket's availability match the current Wi-Fi state even if the host is
        // unchanged since before.
        updateWifiHost(context, true);
        // Re-applies the stored caching size to LibVLC on every start, matching what
        // setNetworkCachingSize does at once.
        LibVLC.setCachingOptions(getNetworkCachingSize(context).getValue());
        // Refreshes the free count on controlModule; the answer goes to LongResultHandler2.
        freeCameraNum(new LongResultHandler2(this));
    }

    public void onDestroy() {
        // Unregistering first stops network-change callbacks from reaching updateWifiHost while
        // the fields below are being cleared.
        UtilsWifi.unregisterNetChange(context, wifiReceiver);
        // shut the modules and the socket down on a separate thread
        {
            // The fields are copied into finals because they are nulled right after. The shutdown
            // thread works on these copies, while request methods immediately see null modules and
            // answer with defaults.
            final BackgroundModule control = controlModule;
            final BackgroundModule recording = recordModule;
            final BackgroundModule fileMod = fileModule;
            final SocketTimeoutReceiveThread socket = socketThread;
            Thread sleepThread = new Thread(new ShutdownRunnable(this, recording, control, fileMod, socket));
            // Runs on its own thread, so onDestroy returns without waiting for the modules or the
            // socket to stop.
            sleepThread.start();
        }
        // context is deliberately left set, so preference reads such as getSelfValue keep working
        // after onDestroy.
        controlModule = null;
        recordModule = null;
        fileModule = null;
        socketThread = null;
    }

    public Context getContext() {
        return context;
    }

    public void showSettingResult(boolean result, String item) {
        // Needs both the handler and the context from onCreate; without either, the result is
        // dropped silently.
        if (mainHandler != null) {
            Context context = this.context;
            if (context != null) {
                String value;
                if (result) {
                    value = context.getString(R.string.toast_setting_success,
                            item);
                } else {
                    value = context.getString(R.string.toast_setting_fail,
                            item);
                }
                // Posted to the main looper because the result may arrive on a module thread, and
                // toasts are shown from the main thread.
                mainHandler.post(new ToastRunnable(this,context,value));
            }
        }
    }

    /**
     * Decides whether the Wi-Fi host changed and, if so, sets the socket's availability. For
     * example, a stored host "X" and a current "x" with force false count as no change. A stored
     * host with a current null is a change, and both null is a change only when force is set.
     */
    private void updateWifiHost(Context context, boolean force) {
        String cur = UtilsWifi.getWifiHost(context);
        boolean change = false;
        if (cur != null) {
            // equalsIgnoreCase returns false for a null wifiHost, so the first non-null host
            // always counts as a change.
            if (!cur.equalsIgnoreCase(wifiHost)) {
                change = true;
            } else {
                if (force) {
                    change = true;
                }
            }
        } else {
            // cur is null here, so reference comparison is enough: it differs only when a host was
            // stored before.
            if (cur != wifiHost) {
                change = true;
            } else {
                if (force) {
                    change = true;
                }
            }
        }
        if (change) {
            wifiHost = cur;
            if (socketThread != null) {
                // On a change the socket is enabled while Wi-Fi is connected; otherwise it is
                // disabled and its socket destroyed. Before onCreate only wifiHost is updated.
                if (UtilsWifi.isWifiConnected(context)) {
                    socketThread.setAvailable(true);
                } else {
                    socketThread.setAvailable(false);
                    socketThread.destroySocket();
                }
            }
        }
    }

    /**
     * 
     * @param mode
     * @return the status the camera replies with, -255 if the reply could not be parsed
     */
	public int enterSystemMode(final SystemMode mode) {
        int result = -255;
        // Sends cmd 3001 with the mode's integer as par; for example, MOVIE sends par=1.
        String value = UtilsNet.httpGetString(Command.getWifiAppParCommand(3001, mode.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser, Keys.Status.name());
        }
        return result;
    }
    
    /**
     * Reads the cached entry for code 2002. An absent entry gives -255, which matches no constant,
     * so the result falls back to MOVIE_RECORD_SIZE_720P.
     */
    private MovieRecordSize parseMovieRecordSize(CurrentStatus status) {
        Integer remoteValue = status.getStatus(2002);
        return MovieRecordSize.valueOf(remoteValue);
    }

    private int sendMovieRecordSize(MovieRecordSize size) {
        int result = -255;
        // Every send method below follows the same steps: GET the URL, build a pull parser over
        // the reply, and return its Status tag as an integer. When UtilsXmlPull returns no parser,
        // the result stays -255.
        String value = UtilsNet.httpGetString(Command.getWifiAppParCommand(2002,
                size.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    private int sendExposure(Exposure size) {
        int result = -255;
        // Sends cmd 2005 with the exposure code, from 0 to 12.
        String value = UtilsNet.httpGetString(Command.getWifiAppParCommand(2005,
                size.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    private int sendIso(Iso iso) {
        int result = -255;
        String value = UtilsNet.httpGetString(Command.getWifiAppParCommand(2030,
                iso.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }


    private int sendMetering(Metering metering) {
        int result = -255;
        String value = UtilsNet.httpGetString(Command.getWifiAppParCommand(2034,
                metering.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    private int sendDzoom(Dzoom dzoom) {
        int result = -255;
        String value = UtilsNet.httpGetString(Command.getWifiAppParCommand(2031,
                dzoom.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    /**
     * 查看Wi-Fi连接状态
     *
     * @return
     */
    private int queryWifiStatus() {
        int result = -255;
        // Sends cmd 3018 with no par; only the Status tag is read.
        String value = UtilsNet.httpGetString(Command.getWifiAppCommand(3018));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    /**
     * ssid
     *
     * @param ssid
     * @return
     */
    private int sendFileStringCommand(String ssid) {
        int result = -255;
        // Uri.encode escapes the SSID because getWifiAppFileStrCommand inserts str into the URL as
        // given; for example, a space becomes %20.
        String value = UtilsNet.httpGetString(Command.getWifiAppFileStrCommand(3003,
                Uri.encode(ssid)));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    /**
     * pwd
     *
     * @param password
     * @return
     */
    private int sendFileStringAltCommand(String password) {
        int result = -255;
        // The password is encoded for the same reason as the SSID, then sent with cmd 3004.
        String value = UtilsNet.httpGetString(Command.getWifiAppFileStrCommand(3004,
                Uri.encode(password)));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

 
    private int sendWhiteBalance(WhiteBalance whiteBalance) {
        int result = -255;
        String value = UtilsNet.httpGetString(Command.getWifiAppParCommand(2032,
                whiteBalance.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    private int sendSharpness(Sharpness sharpness) {
        int result = -255;
        String value = UtilsNet.httpGetString(Command.getWifiAppParCommand(2033,
                sharpness.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    private int sendAntiFlicker(AntiFlicker flicker) {
        int result = -255;
        // Sends cmd 3080 with 0 for 50HZ or 1 for 60HZ.
        String value = UtilsNet.httpGetString(Command.getWifiAppParCommand(3080,
            flicker.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    private MovieLiveSize parseMovieLiveSize(CurrentStatus status) {
        // Code 2010 is absent from a status until a reply includes it; -255 then matches no
        // constant and gives MOVIE_LIVE_SIZE_360P.
        Integer remoteValue = status.getStatus(2010);
        return MovieLiveSize.valueOf(remoteValue);
    }

    private int sendMovieLiveSize(MovieLiveSize size) {
        int result = -255;
        String value = UtilsNet.httpGetString(Command.getWifiAppParCommand(2010,
                size.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    private PhotoSize parsePhotoSize(CurrentStatus status) {
        // Reads code 1002, the same code that CurrentStatus.valid tests. An absent entry gives
        // PHOTO_SIZE_12M.
        Integer remoteValue = status.getStatus(1002);
        return PhotoSize.valueOf(remoteValue);
    }

    private int sendPhotoSize(PhotoSize size) {
        int result = -255;
        String value = UtilsNet.httpGetString(Command.getWifiAppParCommand(1002,
                size.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    public PhotoType getPhotoType(CurrentStatus status) {
        // Reads code 1020; an absent entry gives -255 and so PHOTO_MODE_JPEG.
        Integer remoteValue = status.getStatus(1020);
        return PhotoType.valueOf(remoteValue);
    }

    public Metering getMetering(CurrentStatus status) {
        Integer remoteValue = status.getStatus(2034);
        return Metering.valueOf(remoteValue);
    }
    private int sendPhotoType(PhotoType value) {
        int result = -255;
        String resultStr = UtilsNet.httpGetString(Command.getWifiAppParCommand(1020,
                value.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(resultStr);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    public CyclicRec getMovieCyclicRec(CurrentStatus status) {
        // Reads code 2003; an absent entry gives MOVIE_CYCLICREC_OFF.
        Integer remoteValue = status.getStatus(2003);
        return CyclicRec.valueOf(remoteValue);
    }

    private int sendCyclicRec(CyclicRec value) {
        int result = -255;
        String resultStr = UtilsNet.httpGetString(Command.getWifiAppParCommand(2003,
                value.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(resultStr);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    public int startMovieLive() {
        int result = -255;
        // START sends par=1 on cmd 2015, and stopMovieLive sends par=0 on the same command.
        String value = UtilsNet.httpGetString(Command.getWifiAppParCommand(2015,
                Switcher.START.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    private int stopMovieLive() {
        int result = -255;
        String value = UtilsNet.httpGetString(Command.getWifiAppParCommand(2015,
                Switcher.STOP.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    private int startMovieRecord() {
        int result = -255;
        // START sends par=1 on cmd 2001, and stopMovieRecord sends par=0 on the same command.
        String value = UtilsNet.httpGetString(Command.getWifiAppParCommand(2001,
                Switcher.START.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    private int stopMovieRecord() {
        int result = -255;
        String value = UtilsNet.httpGetString(Command.getWifiAppParCommand(2001,
                Switcher.STOP.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    /**
     * 查询/设置剩余空间
     *
     * @return
     */
    private long getFreeSpaceValue() {
        long result = 2147483647L;
        // Reads the Value tag as a long, not the Status tag. With no parser, the result is
        // Integer.MAX_VALUE, the initial value of freeCameraNum.
        String value = UtilsNet.httpGetString(Command.getWifiAppCommand(1003));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsLong(parser,
                    Keys.Value.name());
        }
        return result;
    }

    private long getSdStatus() {
        long result = -255;
        // Returns a long but reads the tag with the integer reader, so the value always fits an
        // int.
        String value = UtilsNet.httpGetString(Command.getWifiAppCommand(3011));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    // every command is sent even after one of them fails
    private int initializeCamera() {
        int result = 0;
        if (0 != sendMovieSwitch(Switcher.STOP)) {
            result = -255;
        }
        if (0 != sendPhotoSwitch(Switcher.STOP)) {
            result = -255;
        }
        // A single timestamp feeds both the date and the time command, so both describe the same
        // instant.
        long current = System.currentTimeMillis();
        if (0 != sendDateCommand(current)) {
            result = -255;
        }
        if (0 != sendTimeCommand(current)) {
            result = -255;
        }
        // The language is always sent as LANG_EN, par 0.
        SystemLanguage language = SystemLanguage.LANG_EN;
        if (0 != sendLanguageCommand(language)) {
            result = -255;
        }
        return result;
    }

    private int sendMovieSwitch(Switcher s) {
        int result = -255;
        // Sends cmd 2007 with the switch value; initializeCamera passes STOP, so par=0.
        String value = UtilsNet.httpGetString(Command.getWifiAppParCommand(2007,
                s.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    private int sendPhotoSwitch(Switcher s) {
        int result = -255;
        String value = UtilsNet.httpGetString(Command.getWifiAppParCommand(2008,
                s.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    private int sendDateCommand(long date) {
        int result = -255;
        // Formatted in the device's default time zone. The pattern yields only digits and dashes,
        // so the string goes into str without encoding.
        String s = Command.getWifiAppFileStrCommand(3005, new SimpleDateFormat("yyyy-MM-dd").format(new Date(date)));
        String value = UtilsNet.httpGetString(s);
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    private int sendTimeCommand(long date) {
        int result = -255;
        // Uses the same timestamp and default time zone as the date command; digits and colons
        // need no encoding either.
        String s = Command.getWifiAppFileStrCommand(3006, new SimpleDateFormat("HH:mm:ss").format(new Date(date)));
        String value = UtilsNet.httpGetString(s);
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    private int sendLanguageCommand(SystemLanguage s) {
        int result = -255;
        // Sends cmd 3008 with the language code, 0 to 10.
        String value = UtilsNet.httpGetString(Command.getWifiAppParCommand(3008,
                s.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    private long sendFormatCommand(FormatType s) {
        long result = -255;
        // Returns a long, although the Status tag is read with the integer reader.
        String value = UtilsNet.httpGetString(Command.getWifiAppParCommand(3010,
                s.getValue()));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    private String requestCommandString(int sortMode) {
        // Only sort modes 1 to 5 reach the camera. For example, 0 or 6 return Util.EMPTY without
        // any request.
        if (sortMode > 0 && sortMode <= 5) {
            return UtilsNet.httpGetString(Command.getWifiAppParCommand(1001, sortMode));
        }
        return Util.EMPTY;
    }

    private String fetchCameraInfo() {
        // Same cmd 1001 as requestCommandString, but without par, and the raw reply text is
        // returned unparsed.
        return UtilsNet.httpGetString(Command.getWifiAppCommand(1001));
    }

    private String fetchStatusText2017() {
        return UtilsNet.httpGetString(Command.getWifiAppCommand(2017));
    }

    private String fetchCameraName() {
        return UtilsNet.httpGetString(Command.getWifiAppCommand(3015));
    }

    private int sendEncodedFileName(String path) {
        int result = -255;
        // A null path returns -255 without a request. Otherwise the path is escaped with
        // Uri.encode before going into str with cmd 4003.
        if (path != null) {
            String encodePath = Uri.encode(path);
            String value = UtilsNet.httpGetString(Command.getWifiAppFileStrCommand(
                    4003,
                    encodePath));
            XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
            if (parser != null) {
                result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                        Keys.Status.name());
            }
        }
        return result;
    }

    /**
     * 删除当前SD卡中所有文件
     *
     * @return
     */
    private int getStorageStatus() {
        int result = -255;
        // Sends cmd 4004 with no par and returns its Status, -255 if unreadable.
        String value = UtilsNet.httpGetString(Command.getWifiAppCommand(4004));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsInteger(parser,
                    Keys.Status.name());
        }
        return result;
    }

    private CameraVersion fetchCameraVersion() {
        // Resets and refills the shared cameraVersion, so a failed request leaves it with a null
        // version rather than the previous one.
        String value = UtilsNet.httpGetString(Command.getWifiAppCommand(3012));
        return cameraVersion.parseXmlAndReset(value);
    }

    public CurrentStatus getCurrentStatus() {
        // Public and blocking: the GET runs on the calling thread. The shared currentStatus is
        // cleared before parsing, so a failed reply leaves the cache empty.
        String value = UtilsNet.httpGetString(Command.getWifiAppCommand(3014));
        return currentStatus.parseXml(value);
    }

    /**
     * SD卡剩余录像时间 查询和设置剩余时间
     *
     * @return
     */
    private long getRemainingRecordTime() {
        long result = 0;
        String value = UtilsNet.httpGetString(Command.getWifiAppCommand(2009));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            // Returns 0 when no parser is built. The Value tag is multiplied by 1000, so 90
            // becomes 90000.
            result = UtilsXmlPull.getXmlTagTextAsLong(parser,
                    Keys.Value.name()) * 1000;
        }
        return result;
    }

    /**
     * 视频录像时间 查询和设置已录时间
     *
     * @return
     */
    public long getMovieRecordingTime() {
        long result = 0;
        // Blocking counterpart of getMovieRecordingTime(listener), using cmd 2016 and the same
        // ×1000 scaling: 12 becomes 12000.
        String value = UtilsNet.httpGetString(Command.getWifiAppCommand(2016));
        XmlPullParser parser = UtilsXmlPull.newXmlPullParser(value);
        if (parser != null) {
            result = UtilsXmlPull.getXmlTagTextAsLong(parser,
                    Keys.Value.name()) * 1000;
        }
        return result;
    }

	/**
	 * Codes sent with cmd 3008; only LANG_EN is used in this class.
	 */
	public static enum SystemLanguage {
			LANG_EN		(0),
			LANG_FR		(1),
			LANG_ES		(2),
			LANG_PO		(3),
			LANG_DE		(4),
			LANG_IT		(5),
			LANG_SC		(6),
			LANG_TC		(7),
			LANG_RU		(8),
			LANG_JP		(9),
			LANG_ID_MAX	(10);
		
			private final int value;

			private SystemLanguage(int value) {
	            this.value = value;
	        }

			public int getValue() {
				return value;
			}
		
			/**
			 * Like every valueOf(Integer) in these enums, the comparison unboxes the argument, so
			 * null throws NullPointerException and an unmatched code gives the default, here
			 * LANG_EN.
			 */
			public static SystemLanguage valueOf(Integer value) {
				for(SystemLanguage type : SystemLanguage.values()) {
					if(type.getValue() == value) {
						return type;
					}
				}
				return LANG_EN;
			}
		}

	/**
	 * CMD_MYERROR is this class's own value for a missing reply and for an absent status entry.
	 * The other constants name Status values, with 0 as OK, which is the only value
	 * initializeCamera accepts.
	 */
	public final static class ErrorStatus {
		public final static int CMD_MYERROR = -255;
		public static final int WIFIAPP_RET_CMD_NOTFOUND = -256;
		public static final int WIFIAPP_RET_OK = 0;
		public static final int WIFIAPP_RET_NOFILE = -1;
		public static final int WIFIAPP_RET_EXIF_ERR = -2;
		public static final int WIFIAPP_RET_NOBUF = -3;
		public static final int WIFIAPP_RET_FILE_LOCKED = -4;
		public static final int WIFIAPP_RET_FILE_ERROR = -5;
		public static final int WIFIAPP_RET_DELETE_FAILED = -6;
		public static final int WIFIAPP_RET_MOVIE_FULL = -7;
		public static final int WIFIAPP_RET_MOVIE_WR_ERROR = -8;
		public static final int WIFIAPP_RET_MOVIE_SLOW = -9;
		public static final int WIFIAPP_RET_BATTERY_LOW = -10;
		public static final int WIFIAPP_RET_STORAGE_FULL = -11;
		public static final int WIFIAPP_RET_FOLDER_FULL = -12;
		public static final int WIFIAPP_RET_FAIL = -13;
		public static final int WIFIAPP_RET_FW_WRITE_CHK_ERR = -14;
		public static final int WIFIAPP_RET_FW_READ2_ERR = -15;
		public static final int WIFIAPP_RET_FW_WRITE_ERR = -16;
		public static final int WIFIAPP_RET_FW_READ_CHK_ERR = -17;
		public static final int WIFIAPP_RET_FW_READ_ERR = -18;
		public static final int WIFIAPP_RET_FW_INVALID_STG = -19;
		public static final int WIFIAPP_RET_FW_OFFSET = -20;
		public static final int WIFIAPP_RET_PAR_ERR = -21;
	}

	/**
	 * Built from a capture reply. thumbnail and rPath are URLs derived from FPATH, and bitmap is
	 * loaded only when parseXml is asked to load it.
	 */
	public final static class TakePictureResult extends UtilsJson.JsonBase {
	        public String name;
	        public String fPath;
	        public String rPath;
	        public String thumbnail;
	        public Bitmap bitmap;
	        public int status;
	        public int freePicNum;
	        /**
	         * Nothing is cleared first. status, name, fPath and freePicNum are reassigned whenever
	         * a parser exists, but thumbnail, rPath and bitmap keep earlier values when this reply
	         * gives no usable path or no image.
	         */
	        public TakePictureResult parseXml(String xml,boolean loadBmp) {
	            if (xml != null) {
	                XmlPullParser p = UtilsXmlPull.newXmlPullParser(xml);
	                if (p != null) {
	                    status = UtilsXmlPull.getXmlTagTextAsInteger(p, CameraManager.Keys.Status.name());
	                    name = UtilsXmlPull.getXmlTagText(p, CameraManager.Keys.NAME.name());
	                    fPath = UtilsXmlPull.getXmlTagText(p, CameraManager.Keys.FPATH.name());
	                    freePicNum = UtilsXmlPull.getXmlTagTextAsInteger(p, CameraManager.Keys.FREEPICNUM.name());
	                    if (fPath != null) {
	                        // Turns the camera's drive path into a URL path; for example,
	                        // A:\DCIM\B.JPG becomes /DCIM/B.JPG.
	                        String path = fPath.replace("A:", "").replace("\\", "/");
	                        if (!TextUtils.isEmpty(path)) {                            
	                            thumbnail = CameraManager.Command.getWifiAppFileCommandPlayback(4001, path);
	                            rPath = CameraManager.Command.getWifiAppFileCommandPlaybackRaw(path);                            
	                        }
	                    }
	                    // The thumbnail download happens only when loadBmp is set and a thumbnail
	                    // URL exists.
	                    if (thumbnail != null) {
	                    	if (loadBmp) {
		                        // A blocking GET on the calling thread. decodeStream returns null
		                        // for data it cannot decode, leaving bitmap null.
		                        UtilsNet.DataHttpResponse response = UtilsNet.httpGetData(thumbnail);
		                        if (response != null) {
		                            InputStream is;
		                            try {
		                                is = response.getInputStream();
		                                if (is != null) {
		                                    bitmap = BitmapFactory.decodeStream(is);
		                                }
		                            } catch (IOException e) {
		                                e.printStackTrace();
		                            }
		                            // Closed whether decoding succeeded or an IOException was
		                            // caught.
		                            UtilsNet.closeStream(response);
		                       }
	                    	}
	                    }
	                }
	            }
	            return this;
	        }
	    }

	/**
	 * Codes for cmd 2034. Unknown codes, including the -255 of an absent status entry, give
	 * METERING_AIAE.
	 */
	public static enum Metering {
			METERING_CENTER		(0),
			METERING_MULTI		(1),
			METERING_SPOT		(2),
			METERING_AIAE		(3);
		
			private final int value;

			private Metering(int value) {
	            this.value = value;
	        }

			public int getValue() {
				return value;
			}
		
			public static Metering valueOf(Integer value) {
				for(Metering type : Metering.values()) {
					if(type.getValue() == value) {
						return type;
					}
				}
				return METERING_AIAE;
			}
		}

	/**
	 * Stored under camera_folder_scan_type; unknown codes give SCAN_THUMBNAIL.
	 */
	public static enum FolderScanType {

		SCAN_THUMBNAIL(0), SCAN_LIST(1),;

		private final int value;

		private FolderScanType(int v) {
			value = v;
		}

		public int getValue() {
			return value;
		}

		/**
		 * 获取枚举对象
		 */
		public static FolderScanType valueOf(final Integer intValue) {
			for (FolderScanType value : FolderScanType.values()) {
				if (value.getValue() == intValue) {
					return value;
				}
			}
			return SCAN_THUMBNAIL;
		}
	}

	/**
	 * XML 标签名
	 */
	public static enum Keys {
		/**
		 * Each constant's name() is used verbatim as the tag searched for in replies, so renaming
		 * a constant changes the parsing.
		 */
		Cmd,
		String,
		Status,
		Value,
		File,
		NAME,
		FPATH,
		SIZE,
		TIMECODE,
		TIME,
		ATTR,
		FREEPICNUM,
	}

	/**
	 * Stored under camera_file_sort; unknown codes give SORT_TIME.
	 */
	public static enum FolderSort {

		SORT_TIME(0), SORT_NAME(1), SORT_SIZE(2),;

		private final int value;

		private FolderSort(int v) {
			value = v;
		}

		public int getValue() {
			return value;
		}

		/**
		 * 获取枚举对象
		 */
		public static FolderSort valueOf(final Integer intValue) {
			for (FolderSort value : FolderSort.values()) {
				if (value.getValue() == intValue) {
					return value;
				}
			}
			return SORT_TIME;
		}
	}

	/**
	 * Only codes 0 and 2 exist, so a reply of 1, or any other code, reads as PHOTO_MODE_JPEG.
	 */
	public static enum PhotoType {
			PHOTO_MODE_JPEG			(0),
			PHOTO_MODE_RAW			(2);
		
			private final int value;

			private PhotoType(int value) {
	            this.value = value;
	        }

			public int getValue() {
				return value;
			}
		
			public static PhotoType valueOf(Integer value) {
				for(PhotoType type : PhotoType.values()) {
					if(type.getValue() == value) {
						return type;
					}
				}
				return PHOTO_MODE_JPEG;
			}
		}

	/**
	 * The names double as preference keys and as the set that clearSystemSettings removes. Adding
	 * a constant adds it to that reset, and renaming one orphans the stored value.
	 */
	public static enum SystemValueSetting {
	        camera_photo_multi,
	        camera_photo_timing,
	        camera_photo_mode,
	        camera_movie_mode,
	        camera_follow_me_distance,
	        camera_self_rotation_speed,
	        camera_self_rotation_radius
	    }

	public static class CameraVersion {
		String version;

		/**
		 * Clears version before parsing, so a null or unparsable reply yields an invalid version
		 * rather than a stale one.
		 */
		public CameraVersion parseXmlAndReset(String xml) {
			version = null;
			if (xml != null) {
				final XmlPullParser parser = UtilsXmlPull.newXmlPullParser(xml);
				if (parser != null) {
					version = UtilsXmlPull.getXmlTagText(parser, CameraManager.Keys.String.name());
				}
			}
			return this;
		}

		@Override
		public String toString() {
			// String.valueOf gives the text "null" when no version was parsed.
			return String.valueOf(version);
		}

		public boolean valid() {
			return !TextUtils.isEmpty(version);
		}

		/**
		 * True when the version starts with one fixed six-character prefix. Only the case of its
		 * first two letters may vary, which gives four accepted spellings.
		 */
		public boolean isGoPro() {
			return !TextUtils.isEmpty(version)
					&& (version.startsWith("UG3310") || version.startsWith("ug3310") || version.startsWith("Ug3310") || version
							.startsWith("uG3310"));
		}
	}

	/**
	 * Burst settings stored by setPhotoMulti: delay defaults to 500 and num to 2.
	 */
	public static class PhotoMulti extends UtilsJson.JsonBase{
			/**
			 * delay
			 */
			private long delay = 500;
			/**
			 * count
			 */
			private long num = 2;
			/**
			 * Not compared by equals and not set by either constructor.
			 */
			ArrayList<CameraManager.TakePictureResult> results = new ArrayList<CameraManager.TakePictureResult>();
			public PhotoMulti() {}
			public PhotoMulti(long delay,long num) {
				this.delay = delay;
				this.num = num;
			}
			public long getDelay() {
				return delay;
			}
			public long getNum() {
				return num;
			}
			@Override
			public boolean equals(Object o) {
				// Compares delay and num only, so objects with different results lists still count
				// as equal.
				return o instanceof PhotoMulti ? (this.delay == ((PhotoMulti)o).delay && this.num == ((PhotoMulti)o).num) : false;
			}
		
		}

	/**
	 * Codes for cmd 1002. PHOTO_SIZE_ID_MAX has code 4 and can be matched like the others; unknown
	 * codes give PHOTO_SIZE_12M.
	 */
	public static enum PhotoSize {
			PHOTO_SIZE_12M		(0),
			PHOTO_SIZE_10M		(1),
			PHOTO_SIZE_8M		(2),
			PHOTO_SIZE_5M		(3),
			PHOTO_SIZE_ID_MAX	(4);
		
			private final int value;

			private PhotoSize(int value) {
	            this.value = value;
	        }

			public int getValue() {
				return value;
			}
		
			public static PhotoSize valueOf(Integer value) {
				for(PhotoSize type : PhotoSize.values()) {
					if(type.getValue() == value) {
						return type;
					}
				}
				return PHOTO_SIZE_12M;
			}
		}

	/**
	 * START is 1 and STOP is 0, the par values for the live, record, 2007 and 2008 switch
	 * commands.
	 */
	public static enum Switcher {
			START		(1),
			STOP		(0); 
		
			private final int value;

			private Switcher(int value) {
	            this.value = value;
	        }

			public int getValue() {
				return value;
			}
		
			public static Switcher valueOf(Integer value) {
				for(Switcher type : Switcher.values()) {
					if(type.getValue() == value) {
						return type;
					}
				}
				return STOP;
			}
		}

	/**
	 * Produced by getSelfPhotoMode from fly params; unknown codes give NORMAL.
	 */
	public static enum SelfPhotoMode {
			SELF_PHOTO_MODE_NORMAL			(0),
			SELF_PHOTO_MODE_SELF_PICTURE	(1),
			SELF_PHOTO_MODE_FOLLOW_ME		(2),
			SELF_PHOTO_MODE_SELF_ROTATION	(3);
		
			private final int value;

			private SelfPhotoMode(int value) {
	            this.value = value;
	        }

			public int getValue() {
				return value;
			}
		
			public static SelfPhotoMode valueOf(Integer value) {
				for(SelfPhotoMode type : SelfPhotoMode.values()) {
					if(type.getValue() == value) {
						return type;
					}
				}
				return SELF_PHOTO_MODE_NORMAL;
			}
		}

	/**
	 * value is the code sent with cmd 2010. getIndex and valueOfIndex use a separate numbering
	 * from 4001 to 4005 in a different order; for example, 360P has value 3 but index 4004.
	 */
	public static enum MovieLiveSize {
			MOVIE_LIVE_SIZE_720P		(0),
			MOVIE_LIVE_SIZE_WVGA		(1),
			MOVIE_LIVE_SIZE_VGA			(2),
			MOVIE_LIVE_SIZE_360P		(3),
			MOVIE_LIVE_SIZE_QVGA		(4);
		
			private final int value;

			private MovieLiveSize(int value) {
	            this.value = value;
	        }

			/**
			 * Every constant has a case, and default shares the 360P branch, so the result is
			 * always one of the five listed indexes.
			 */
			public int getIndex() {
				switch(this) {
				default:
				case MOVIE_LIVE_SIZE_360P:
					return 4004;
				case MOVIE_LIVE_SIZE_720P:
					return 4001;
				case MOVIE_LIVE_SIZE_WVGA:
					return 4002;
				case MOVIE_LIVE_SIZE_VGA:
					return 4003;
				case MOVIE_LIVE_SIZE_QVGA:
					return 4005;
				}
			}

			/**
			 * Inverse of getIndex, so WVGA gives 4002, which gives WVGA again. Any other index,
			 * such as 4000, gives 360P.
			 */
			public static MovieLiveSize valueOfIndex(int index) {
				switch(index) {
				default:
				case 4004: return MOVIE_LIVE_SIZE_360P;
				case 4001: return MOVIE_LIVE_SIZE_720P;
				case 4002: return MOVIE_LIVE_SIZE_WVGA;
				case 4003: return MOVIE_LIVE_SIZE_VGA;
				case 4005: return MOVIE_LIVE_SIZE_QVGA;
				}
			}
		
			public int getValue() {
				return value;
			}
		
			public static MovieLiveSize valueOf(Integer value) {
				for(MovieLiveSize type : MovieLiveSize.values()) {
					if(type.getValue() == value) {
						return type;
					}
				}
				return MOVIE_LIVE_SIZE_360P;
			}
		}

	/**
	 * value is what setNetworkCachingSize stores and passes to LibVLC.setCachingOptions.
	 */
	public static enum NetworkCachingSize {
			NC_0		(0),
			NC_50		(50),
			NC_100		(100),
			NC_150		(150),
			NC_200		(200),
			NC_300		(300),
			NC_350		(350),
			NC_400		(400),
			NC_500		(500),
			NC_600		(600),
			NC_700		(700),
			NC_800		(800),
			NC_900		(900),
			NC_1000		(1000),
			NC_1100		(1100),
			NC_1200		(1200),
			NC_1300		(1300),
			NC_1400		(1400),
			NC_1500		(1500),
			NC_2000		(2000),
			NC_3000		(3000),
			NC_10000	(10000),
			NC_30000	(30000),
			NC_40000	(40000),
			NC_50000	(50000),
			NC_60000	(60000);
		
			private final int value;

			private NetworkCachingSize(int value) {
	            this.value = value;
	        }

			/**
			 * For NC_0 through NC_3000 the index is 3500000 plus the value; for example, NC_350
			 * gives 3500350. NC_10000 and larger have no case and take the default, 3501500.
			 */
			public int getIndex() {
				switch(this) {
				case NC_0: return 3500000;
				case NC_50: return 3500050;
				case NC_100: return 3500100;
				case NC_150: return 3500150;
				case NC_200: return 3500200;
				case NC_300: return 3500300;
				case NC_350: return 3500350;
				case NC_400: return 3500400;
				case NC_500: return 3500500;
				case NC_600: return 3500600;
				case NC_700: return 3500700;
				case NC_800: return 3500800;
				case NC_900: return 3500900;
				case NC_1000: return 3501000;
				case NC_1100: return 3501100;
				case NC_1200: return 3501200;
				case NC_1300: return 3501300;
				case NC_1400: return 3501400;
				default:
				case NC_1500: return 3501500;
				case NC_2000: return 3502000;
				case NC_3000: return 3503000;
				}
			}

			/**
			 * Inverse for the listed indexes. Any other index gives NC_1500, so NC_10000 through
			 * NC_60000 come back from an index round trip as NC_1500.
			 */
			public static NetworkCachingSize valueOfIndex(int index) {
				switch(index) {
				case 3500000: return NC_0;
				case 3500050: return NC_50;
				case 3500100: return NC_100;
				case 3500150: return NC_150;
				case 3500200: return NC_200;
				case 3500300: return NC_300;
				case 3500350: return NC_350;
				case 3500400: return NC_400;
				case 3500500: return NC_500;
				case 3500600: return NC_600;
				case 3500700: return NC_700;
				case 3500800: return NC_800;
				case 3500900: return NC_900;
				case 3501000: return NC_1000;
				case 3501100: return NC_1100;
				case 3501200: return NC_1200;
				case 3501300: return NC_1300;
				case 3501400: return NC_1400;
				default:
				case 3501500: return NC_1500;
				case 3502000: return NC_2000;
				case 3503000: return NC_3000;
				}
			}
		
			public int getValue() {
				return value;
			}
		
			/**
			 * A stored value that is not a constant, for example 250, gives NC_1500.
			 */
			public static NetworkCachingSize valueOf(Integer value) {
				for(NetworkCachingSize type : NetworkCachingSize.values()) {
					if(type.getValue() == value) {
						return type;
					}
				}
				return NC_1500;
			}
		}

	/**
	 * Codes 0 to 12 in declaration order for cmd 2005; unknown codes give EXPOSURE_P_00, code 6.
	 */
	public static enum Exposure {

		EXPOSURE_P_20(0),
		EXPOSURE_P_16(1),
		EXPOSURE_P_13(2),
		EXPOSURE_P_10(3),
		EXPOSURE_P_06(4),
		EXPOSURE_P_03(5),
		EXPOSURE_P_00(6),
		EXPOSURE_N_03(7),
		EXPOSURE_N_06(8),
		EXPOSURE_N_10(9),
		EXPOSURE_N_13(10),
		EXPOSURE_N_16(11),
		EXPOSURE_N_20(12),;

		private final int value;

		private Exposure(int v) {
			value = v;
		}

		public int getValue() {
			return value;
		}

		/**
		 * 获取枚举对象
		 */
		public static Exposure valueOf(final Integer intValue) {
			for (Exposure value : Exposure.values()) {
				if (value.getValue() == intValue) {
					return value;
				}
			}
			return EXPOSURE_P_00;
		}
	}

	/**
	 * Codes for cmd 2033; unknown codes give SHARPNESS_HIGH.
	 */
	public static enum Sharpness {
			SHARPNESS_HIGH		(0),
			SHARPNESS_STANDARD	(1),
			SHARPNESS_LOW		(2); 
		
			private final int value;

			private Sharpness(int value) {
	            this.value = value;
	        }

			public int getValue() {
				return value;
			}
		
			public static Sharpness valueOf(Integer value) {
				for(Sharpness type : Sharpness.values()) {
					if(type.getValue() == value) {
						return type;
					}
				}
				return SHARPNESS_HIGH;
			}
		}

	/**
	 * Codes for cmd 3080; unknown codes give ANTI_FLICKER_50HZ.
	 */
	public static enum AntiFlicker {

		ANTI_FLICKER_50HZ(0), ANTI_FLICKER_60HZ(1),;

		private final int value;

		private AntiFlicker(int v) {
			value = v;
		}

		public int getValue() {
			return value;
		}

		/**
		 * 获取枚举对象
		 */
		public static AntiFlicker valueOf(final Integer intValue) {
			for (AntiFlicker value : AntiFlicker.values()) {
				if (value.getValue() == intValue) {
					return value;
				}
			}
			return ANTI_FLICKER_50HZ;
		}
	}

	/**
	 * Named command codes plus the URL builders every request uses. FileListItemResult builds its
	 * URLs with WIFIAPP_CMD_THUMB and WIFIAPP_CMD_SCREEN, and CurrentStatus.valid uses
	 * WIFIAPP_CMD_CAPTURESIZE.
	 */
	public final static class Command {
		public static final int WIFIAPP_CMD_RECORD = 2001;
		public static final int WIFIAPP_CMD_CAPTURE = 1001;
		public static final int WIFIAPP_CMD_CAPTURESIZE = 1002;
		public static final int WIFIAPP_CMD_FREE_PIC_NUM = 1003;
		public static final int WIFIAPP_CMD_CAPTURE_FORMAT = 1020;
		public static final int WIFIAPP_CMD_MOVIE_ANTI_FLICKER = 3080;
		public static final int WIFIAPP_CMD_MOVIE_REC_SIZE = 2002;
		public static final int WIFIAPP_CMD_CYCLIC_REC = 2003;
		public static final int WIFIAPP_CMD_MOVIE_HDR = 2004;
		public static final int WIFIAPP_CMD_MOVIE_EV = 2005;
		public static final int WIFIAPP_CMD_MOTION_DET = 2006;
		public static final int WIFIAPP_CMD_MOVIE_AUDIO = 2007;
		public static final int WIFIAPP_CMD_DATEIMPRINT = 2008;
		public static final int WIFIAPP_CMD_MAX_RECORD_TIME = 2009;
		public static final int WIFIAPP_CMD_MOVIE_LIVEVIEW_SIZE = 2010;
		public static final int WIFIAPP_CMD_MOVIE_GSENSOR_SENS = 2011;
		public static final int WIFIAPP_CMD_SET_AUTO_RECORDING = 2012;
		public static final int WIFIAPP_CMD_MOVIE_REC_BITRATE = 2013;
		public static final int WIFIAPP_CMD_MOVIE_LIVEVIEW_BITRATE = 2014;
		public static final int WIFIAPP_CMD_MOVIE_LIVEVIEW_START = 2015;
		public static final int WIFIAPP_CMD_MOVIE_RECORDING_TIME = 2016;
		public static final int WIFIAPP_CMD_CAPTURE_WHILE_RECORDING = 2017;
		public static final int WIFIAPP_CMD_MOVIE_ISO = 2030;
		public static final int WIFIAPP_CMD_MOVIE_D_ZOOM = 2031;
		public static final int WIFIAPP_CMD_MOVIE_WB = 2032;
		public static final int WIFIAPP_CMD_MOVIE_SHARPNESS = 2033;
		public static final int WIFIAPP_CMD_MOVIE_METERING = 2034;
		public static final int WIFIAPP_CMD_MODECHANGE = 3001;
		public static final int WIFIAPP_CMD_QUERY = 3002;
		public static final int WIFIAPP_CMD_SET_SSID = 3003;
		public static final int WIFIAPP_CMD_SET_PASSPHRASE = 3004;
		public static final int WIFIAPP_CMD_SET_DATE = 3005;
		public static final int WIFIAPP_CMD_SET_TIME = 3006;
		public static final int WIFIAPP_CMD_POWEROFF = 3007;
		public static final int WIFIAPP_CMD_LANGUAGE = 3008;
		public static final int WIFIAPP_CMD_TVFORMAT = 3009;
		public static final int WIFIAPP_CMD_FORMAT = 3010;
		public static final int WIFIAPP_CMD_SYSRESET = 3011;
		public static final int WIFIAPP_CMD_VERSION = 3012;
		public static final int WIFIAPP_CMD_FWUPDATE = 3013;
		public static final int WIFIAPP_CMD_QUERY_CUR_STATUS = 3014;
		public static final int WIFIAPP_CMD_FILELIST = 3015;
		public static final int WIFIAPP_CMD_HEARTBEAT = 3016;
		public static final int WIFIAPP_CMD_DISK_FREE_SPACE = 3017;
		public static final int WIFIAPP_CMD_RECONNECT_WIFI = 3018;
		public static final int WIFIAPP_CMD_GET_BATTERY = 3019;
		public static final int WIFIAPP_CMD_NOTIFY_STATUS = 3020;
		public static final int WIFIAPP_CMD_SAVE_MENUINFO = 3021;
		public static final int WIFIAPP_CMD_THUMB = 4001;
		public static final int WIFIAPP_CMD_SCREEN = 4002;
		public static final int WIFIAPP_CMD_DELETE_ONE = 4003;
		public static final int WIFIAPP_CMD_DELETE_ALL = 4004;

		/**
		 * Every URL targets the camera host with custom=1. The code goes in cmd, and any
		 * argument goes in par or str.
		 */
		public static final String getWifiAppCommand(int cmd) {
			return String.format("http://%s/?custom=1&cmd=%d", host, cmd);
		}

		public static final String getWifiAppParCommand(int cmd, int par) {
			return String.format("http://%s/?custom=1&cmd=%d&par=%d", host, cmd, par);
		}

		/**
		 * str is inserted as given, so callers escape it; the SSID, password and file-name senders
		 * do so with Uri.encode.
		 */
		public static final String getWifiAppFileStrCommand(int cmd, String path) {
			return String.format("http://%s/?custom=1&cmd=%d&str=%s", host, cmd, path);
		}

		/**
		 * Here the path becomes the URL path itself, so it must start with "/". For example,
		 * "/DCIM/a.jpg" with cmd 4001 gives "http://<host>/DCIM/a.jpg?custom=1&cmd=4001".
		 */
		public static final String getWifiAppFileCommandPlayback(int cmd, String path) {
			return String.format("http://%s%s?custom=1&cmd=%d", host, path, cmd);
		}

		/**
		 * The same URL as the playback form, without the query string. FileListItemResult and
		 * TakePictureResult store it as rPath, the source saveFile downloads from.
		 */
		public static final String getWifiAppFileCommandPlaybackRaw(String path) {
			return String.format("http://%s%s", host, path);
		}
	}

	/**
	 * Codes for cmd 2002. 1440P has code 4, after VGA, and unknown codes give
	 * MOVIE_RECORD_SIZE_720P.
	 */
	public static enum MovieRecordSize {
			MOVIE_RECORD_SIZE_1080P		(0),
			MOVIE_RECORD_SIZE_720P		(1),
			MOVIE_RECORD_SIZE_WVGA		(2),
			MOVIE_RECORD_SIZE_VGA		(3),
			MOVIE_RECORD_SIZE_1440P		(4);
		
			private final int value;

			private MovieRecordSize(int value) {
	            this.value = value;
	        }

			public int getValue() {
				return value;
			}
		
			public static MovieRecordSize valueOf(Integer value) {
				for(MovieRecordSize type : MovieRecordSize.values()) {
					if(type.getValue() == value) {
						return type;
					}
				}
				return MOVIE_RECORD_SIZE_720P;
			}
		}

	/**
	 * Sent with cmd 3001 by enterSystemMode and stored by setSystemCameraMode. PLAYBACK counts as
	 * neither movie nor photo mode, and unknown codes give PHOTO.
	 */
	public static enum SystemMode {
			WIFI_APP_MODE_PHOTO		(0),
			WIFI_APP_MODE_MOVIE		(1),
			WIFI_APP_MODE_PLAYBACK	(2);
		
			private final int value;

			private SystemMode(int value) {
	            this.value = value;
	        }

			public int getValue() {
				return value;
			}
		
			public static SystemMode valueOf(Integer value) {
				for(SystemMode type : SystemMode.values()) {
					if(type.getValue() == value) {
						return type;
					}
				}
				return WIFI_APP_MODE_PHOTO;
			}
		}

	/**
	 * Codes for cmd 2032; unknown codes give WB_AUTO.
	 */
	public static enum WhiteBalance {
			WB_AUTO			(0),
			WB_DAYLIGHT		(1),
			WB_CLOUDY		(2),
			WB_TUNGSTEN		(3),
			WB_FLUORESCENT	(4);
		
			private final int value;

			private WhiteBalance(int value) {
	            this.value = value;
	        }

			public int getValue() {
				return value;
			}
		
			public static WhiteBalance valueOf(Integer value) {
				for(WhiteBalance type : WhiteBalance.values()) {
					if(type.getValue() == value) {
						return type;
					}
				}
				return WB_AUTO;
			}
		}

	/**
	 * Stored under camera_file_list_type; unknown codes give TYPE_SDCARD.
	 */
	public static enum AlbumContentType {

		TYPE_SDCARD(0), TYPE_LOCAL(1),;

		private final int value;

		private AlbumContentType(int v) {
			value = v;
		}

		public int getValue() {
			return value;
		}

		/**
		 * 获取枚举对象
		 */
		public static AlbumContentType valueOf(final Integer intValue) {
			for (AlbumContentType value : AlbumContentType.values()) {
				if (value.getValue() == intValue) {
					return value;
				}
			}
			return TYPE_SDCARD;
		}
	}

	/**
	 * A list of file entries parsed from a file-list reply. cutToLocal and copyToLocal compare its
	 * total size with the free space before queueing.
	 */
	public final static class FileListResult extends UtilsJson.JsonBase {
		public ArrayList<CameraManager.FileListItemResult> itemResults = new ArrayList<CameraManager.FileListItemResult>();

		/**
		 * Sums item sizes; for example, items of 100 and 250 give 350. An exception while reading
		 * an item is swallowed, and that item adds nothing.
		 */
		public long getTotalSize() {
			long size = 0;
			final int total = itemResults.size();
			for (int i = 0; i < total; i++) {
				try {
					size += (i < total ? itemResults.get(i).size : 0);
				} catch (Exception e) {
				}
			}
			return size;
		}

		/**
		 * Synchronized and cleared first, so a null or unparsable reply leaves the list empty
		 * rather than stale.
		 */
		public synchronized FileListResult parseXml(final String xml) {
			itemResults.clear();
			if (xml != null) {
				final XmlPullParser parser = UtilsXmlPull.newXmlPullParser(xml);
				if (parser != null) {
					// 只抓取文件
					String file = UtilsXmlPull.getXmlTagText(parser, CameraManager.Keys.File.name());
					// Repeated reads of the File tag from the same parser step through the reply.
					// The loop stops at the first null or empty text.
					while (!TextUtils.isEmpty(file)) {
						final CameraManager.FileListItemResult item = new CameraManager.FileListItemResult().parseXml(file);
						// An exact equality test with 0x20, not a bit test: an archive file that
						// also has the hidden bit (0x22) is skipped, as is a directory (0x10).
						if (item.attr == CameraManager.FileListItemResult.FS_ATTRIB_ACHIEVE) {
							itemResults.add(item);
						}
						file = UtilsXmlPull.getXmlTagText(parser, CameraManager.Keys.File.name());
					}
				}
			}
			return this;
		}

		@Override
		public synchronized boolean equals(Object o) {
			// Order-sensitive: equal only when the sizes match and each position holds items with
			// the same fPath.
			if (o instanceof FileListResult && ((FileListResult) o).itemResults.size() == itemResults.size()) {
				for (int i = 0; i < itemResults.size(); i++) {
					if (!itemResults.get(i).equals(((FileListResult) o).itemResults.get(i))) {
						return false;
					}
				}
				return true;
			}
			return false;
		}

	}

	/**
	 * Codes for cmd 2031; unknown codes give DZOOM_IN.
	 */
	public static enum Dzoom {

		DZOOM_IN(0), DZOOM_OUT(1),;

		private final int value;

		private Dzoom(int v) {
			value = v;
		}

		public int getValue() {
			return value;
		}

		/**
		 * 获取枚举对象
		 */
		public static Dzoom valueOf(final Integer intValue) {
			for (Dzoom value : Dzoom.values()) {
				if (value.getValue() == intValue) {
					return value;
				}
			}
			return DZOOM_IN;
		}
	}

	/**
	 * SDCARD is 1 and FLASH is 0, sent with cmd 3010; unknown codes give FLASH.
	 */
	public static enum FormatType {

		SDCARD(1), FLASH(0),;

		private final int value;

		private FormatType(int v) {
			value = v;
		}

		public int getValue() {
			return value;
		}

		/**
		 * 获取枚举对象
		 */
		public static FormatType valueOf(final Integer intValue) {
			for (FormatType value : FormatType.values()) {
				if (value.getValue() == intValue) {
					return value;
				}
			}
			return FLASH;
		}
	}

	/**
	 * Codes for cmd 2030; unknown codes give ISO_AUTO.
	 */
	public static enum Iso {

		ISO_AUTO(0),
		ISO_100(1),
		ISO_200(2),
		ISO_400(3),
		ISO_800(4),
		ISO_1600(5),;

		private final int value;

		private Iso(int v) {
			value = v;
		}

		public int getValue() {
			return value;
		}

		/**
		 * 获取枚举对象
		 */
		public static Iso valueOf(final Integer intValue) {
			for (Iso value : Iso.values()) {
				if (value.getValue() == intValue) {
					return value;
				}
			}
			return ISO_AUTO;
		}
	}

	/**
	 * Maps each command code to the status value reported for it, filled from a cmd 3014 reply.
	 * Every access locks the map, so readers on other threads never see a half-cleared map.
	 */
	public static class CurrentStatus {

		HashMap<Integer, Integer> statusMap = new HashMap<Integer, Integer>();

		public CurrentStatus parseXml(String xml) {
			synchronized (statusMap) {
				statusMap.clear();
				if (xml != null) {
					final XmlPullParser parser = UtilsXmlPull.newXmlPullParser(xml);
					if (parser != null) {
						Integer cmd = UtilsXmlPull.getXmlTagTextAsInteger(parser, CameraManager.Keys.Cmd.name());
						// Reads Cmd and Status in pairs, in order, until a Cmd value is not above
						// zero. A repeated code overwrites its earlier entry.
						while (cmd > 0) {
							statusMap.put(cmd, UtilsXmlPull.getXmlTagTextAsInteger(parser, CameraManager.Keys.Status.name()));
							cmd = UtilsXmlPull.getXmlTagTextAsInteger(parser, CameraManager.Keys.Cmd.name());
						}
					}
				}
			}
			return this;
		}

		/**
		 * Converts keys and values to strings for UtilsString.serialHashMap; fromString reverses
		 * this.
		 */
		@Override
		public String toString() {
			final HashMap<String, String> map = new HashMap<String, String>();
			synchronized (statusMap) {
				synchronized (statusMap) {
					for (Integer key : statusMap.keySet()) {
						map.put(key.toString(), statusMap.get(key).toString());
					}
				}
			}
			return UtilsString.serialHashMap(map);
		}

		/**
		 * Clears first, so a string with no entries leaves an empty status.
		 */
		public CurrentStatus fromString(String str) {
			synchronized (statusMap) {
				statusMap.clear();
				final HashMap<String, String> map = UtilsString.deSerialHashMap(str);
				for (String key : map.keySet()) {
					// Integer.valueOf throws NumberFormatException on a non-numeric key or value,
					// leaving the map partly filled.
					statusMap.put(Integer.valueOf(key), Integer.valueOf(map.get(key)));
				}
			}
			return this;
		}

		/**
		 * Returns -255 for any code not in the map, which makes the enum valueOf methods fall back
		 * to their defaults.
		 */
		public Integer getStatus(Integer cmd) {
			synchronized (statusMap) {
				if (statusMap.containsKey(cmd)) {
					return statusMap.get(cmd);
				}
			}
			return CameraManager.ErrorStatus.CMD_MYERROR;
		}

		/**
		 * Clears before copying, so passing this object itself leaves it empty.
		 */
		public CurrentStatus reset(CurrentStatus obj) {
			synchronized (statusMap) {
				statusMap.clear();
				if (obj != null) {
					// obj is often the manager's status, which a 3014 reply may be filling now.
					synchronized (obj.statusMap) {
						statusMap.putAll(obj.statusMap);
					}
				}
			}
			return this;
		}

		/**
		 * True once the map holds an entry for code 1002, that is, after a status reply containing
		 * that code has been parsed.
		 */
		public boolean valid() {
			return getStatus(CameraManager.Command.WIFIAPP_CMD_CAPTURESIZE) != CameraManager.ErrorStatus.CMD_MYERROR;
		}
	}

	/**
	 * One entry of a file list, with URLs derived from its FPATH and the metadata read from the
	 * same reply.
	 */
	public final static class FileListItemResult extends UtilsJson.JsonBase {
		/** 显示的名称 */
		public String name;
		/** 文件的路径 */
		public String fPath;
		/**
		 * The raw download URL, the source that saveFile fetches from.
		 */
		public String rPath;
		/** 缩略图 */
		public String thumbnail;
		/** 预览图 */
		public String screennail;
		public long size;
		public long timeCode;
		public long time;
		public int attr;
		// --属性
		public final static int FS_ATTRIB_SYSTEM = 0x04; // 系统文件
		public final static int FS_ATTRIB_DIRECTORY = 0x10; // 目录
		public final static int FS_ATTRIB_ACHIEVE = 0x20; // 存档文件
		public final static int FS_ATTRIB_VOLUME = 0x08; // 卷标
		public final static int FS_ATTRIB_HIDDEN = 0x02; // 隐藏文件

		/**
		 * Fields that are not found keep earlier values, because nothing is reset first.
		 * thumbnail, screennail and rPath are set only when FPATH yields a non-empty path.
		 */
		public synchronized FileListItemResult parseXml(final String xml) {
			if (xml != null) {
				final XmlPullParser parser = UtilsXmlPull.newXmlPullParser(xml);
				if (parser != null) {
					name = UtilsXmlPull.getXmlTagText(parser, CameraManager.Keys.NAME.name());
					fPath = UtilsXmlPull.getXmlTagText(parser, CameraManager.Keys.FPATH.name());
					if (!TextUtils.isEmpty(fPath)) {
						// 处理路径
						final String path = fPath.replace("A:", "").replace("\\", "/");
						if (!TextUtils.isEmpty(path)) {
							thumbnail = CameraManager.Command.getWifiAppFileCommandPlayback(CameraManager.Command.WIFIAPP_CMD_THUMB, path);
							screennail = CameraManager.Command.getWifiAppFileCommandPlayback(CameraManager.Command.WIFIAPP_CMD_SCREEN, path);
							rPath = CameraManager.Command.getWifiAppFileCommandPlaybackRaw(path);
						}
					}
					// SIZE, TIMECODE, TIME and ATTR are read after NAME and FPATH from the same
					// parser, in the order they are expected to appear.
					size = UtilsXmlPull.getXmlTagTextAsLong(parser, CameraManager.Keys.SIZE.name());
					timeCode = UtilsXmlPull.getXmlTagTextAsLong(parser, CameraManager.Keys.TIMECODE.name());
					final String strTime = UtilsXmlPull.getXmlTagText(parser, CameraManager.Keys.TIME.name());
					if (strTime != null) {
						try {
							// Parsed in the device's default time zone. On a ParseException, time
							// keeps its earlier value, which is 0 for a new item.
							final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							final Date date = sdf.parse(strTime);
							time = date.getTime();
						} catch (ParseException e) {
							if (UtilsDebug.debugExp) {
								e.printStackTrace();
							}
						}
					}
					// FileListResult keeps the item only if this equals FS_ATTRIB_ACHIEVE exactly.
					attr = UtilsXmlPull.getXmlTagTextAsInteger(parser, CameraManager.Keys.ATTR.name());
				}
			}
			return this;
		}

		@Override
		public synchronized boolean equals(Object o) {
			if (o instanceof FileListItemResult) {
				final FileListItemResult item = (FileListItemResult) o;
				// Identity is fPath alone, so two entries for the same path are equal whatever
				// their size or time.
				return UtilsString.equals(fPath, item.fPath);
			}
			return false;
		}

	}

	/**
	 * The single callback type for every asynchronous request. It is called on the requesting
	 * thread when the needed module is missing.
	 */
	public static interface Result<T> {
			public void onResult(T t);
		}

	/**
	 * Stored under camera_movie_mode and derived from CyclicRec by getMovieMode(CyclicRec);
	 * unknown codes give PHOTO_MODE_NORMAL.
	 */
	public static enum MovieMode {
			PHOTO_MODE_NORMAL		(0),
			PHOTO_MODE_CYCLIC		(1),
			PHOTO_MODE_SYNC			(2);
		
			private final int value;

			private MovieMode(int value) {
	            this.value = value;
	        }

			public int getValue() {
				return value;
			}
		
			public static MovieMode valueOf(Integer value) {
				for(MovieMode type : MovieMode.values()) {
					if(type.getValue() == value) {
						return type;
					}
				}
				return PHOTO_MODE_NORMAL;
			}
		}

	/**
	 * Stored under camera_photo_mode; unknown codes give PHOTO_MODE_NORMAL.
	 */
	public static enum PhotoMode {
			PHOTO_MODE_NORMAL		(0),
			PHOTO_MODE_MULTI		(1),
			PHOTO_MODE_TIMING		(2);
		
			private final int value;

			private PhotoMode(int value) {
	            this.value = value;
	        }

			public int getValue() {
				return value;
			}
		
			public static PhotoMode valueOf(Integer value) {
				for(PhotoMode type : PhotoMode.values()) {
					if(type.getValue() == value) {
						return type;
					}
				}
				return PHOTO_MODE_NORMAL;
			}
		}

	/**
	 * Codes for cmd 2003. ID_MAX has code 4, is matchable, and is treated like OFF by
	 * getCylicTime.
	 */
	public static enum CyclicRec {

		MOVIE_CYCLICREC_OFF(0),
		MOVIE_CYCLICREC_3MIN(1),
		MOVIE_CYCLICREC_5MIN(2),
		MOVIE_CYCLICREC_10MIN(3),
		MOVIE_CYCLICREC_ID_MAX(4),;

		private final int value;

		private CyclicRec(int v) {
			value = v;
		}

		public int getValue() {
			return value;
		}

		/**
		 * Returns the segment length for the timed settings: 3MIN gives 3 * 60 * 1000 = 180000,
		 * 5MIN gives 300000 and 10MIN gives 600000. OFF and ID_MAX return the fileSize argument
		 * unchanged.
		 */
		public long getCylicTime(long fileSize) {
			long cylicTime = fileSize;
			switch (CyclicRec.valueOf(value)) {
			case MOVIE_CYCLICREC_3MIN:
				cylicTime = 3 * 60 * 1000;
				break;
			case MOVIE_CYCLICREC_5MIN:
				cylicTime = 5 * 60 * 1000;
				break;
			case MOVIE_CYCLICREC_10MIN:
				cylicTime = 10 * 60 * 1000;
				break;
			default:
				break;
			}
			return cylicTime;
		}

		/**
		 * 获取枚举对象
		 */
		public static CyclicRec valueOf(final Integer intValue) {
			// Unknown codes give MOVIE_CYCLICREC_OFF; getCylicTime relies on valueOf mapping each
			// constant's own value back to that same constant.
			for (CyclicRec value : CyclicRec.values()) {
				if (value.getValue() == intValue) {
					return value;
				}
			}
			return MOVIE_CYCLICREC_OFF;
		}
	}
}
