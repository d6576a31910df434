/*
 * Links the app to the drone's flight controller and its Wi-Fi repeater, and keeps the state their
 * replies produce. Bytes given to parseSocketData are cut into checked 98-byte frames. Each frame
 * goes through receiveRequestAllData into the shared FlyParams, and refreshFlyParams then wakes
 * the registered listeners on a debounce; bytes that match no frame are buffered for a .miss file.
 * Outgoing commands are framed by FlyCommandUpRequest and written on the main TCP thread,
 * optionally followed by a FlyCommandDownRequest that finds and checks the drone's reply in the
 * bytes read. Repeater scan, status, version, connect and settings requests each open a fresh
 * socket thread to portWifi, and their replies land in WifiScanResult and RepeaterVersion.
 * onCreate must run before any request, since it stores the context and builds the main and UDP
 * threads; onDestroy saves the waypoint lists, closes the log files and hands every thread to a
 * shutdown runnable on a new thread.
 */
package com.talsavia.apps.pno.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.graphics.PointF;
import android.location.Location;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.hc.module.BackgroundData;
import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.hc.util.UtilsBytes;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.hc.util.UtilsJson;
import com.talsavia.apps.hc.util.UtilsMaps;
import com.talsavia.apps.hc.util.UtilsXmlPull;
import com.talsavia.apps.hc.wifi.UtilsWifi;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.MapsFragment.WayPoint;
import com.talsavia.apps.pno.ui.VideoPlayerHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

import unnamed.UavHeartBeatTask;
import unnamed.NoPtzStatusRunnable;
import unnamed.OtherPtzStatusRunnable;
import unnamed.UavSendDataTask;
import unnamed.UavResetFlyParamsTask;
import unnamed.ErrorLogsResultListener;
import unnamed.UavRefreshTask;
import unnamed.CameraNoGoodTask;
import unnamed.CameraConnectionTask;
import unnamed.JsonValidityReader;
import unnamed.WifiScanResultListener;
import unnamed.UdpReceiveListener;
import unnamed.WifiScanConnectListener;
import unnamed.ConnectionStateUpdater;
import unnamed.WifiScanVersionListener;
import unnamed.ConnectWifiScanListener;
import unnamed.SetWifiScanListener;
import unnamed.FlyDownErrorParamsListener;
import unnamed.FlyDownParamsListener;
import unnamed.FlyUpParamsListener;
import unnamed.FlyUpParamsWithSocketListener;
import unnamed.ModuleDestroyRunnable;
import unnamed.ThreadShutdownRunnable;
import unnamed.UavManagerReceiver;
import unnamed.PendingTasksRunner;
import unnamed.HandlerBroadcastRunnable;
import unnamed.ConnectFailedToast;
import unnamed.WarningToastRunnable;

public class UavManager {
	/**
	 * Created on the first getInstance call and kept for the life of the process. onDestroy clears
	 * the threads and telemetry but keeps this reference, so a later onCreate reuses the same
	 * object and its waypoint lists.
	 */
	private static UavManager instance;
	/** The drone's default address (off its Wi-Fi); the setting pno.drone.host points it elsewhere. */
	public static final String host = System.getProperty("pno.drone.host", "192.168.2.254");
	/**
	 * TCP port of the flight controller that mainThread talks to, used with portTimeout (15 s) in
	 * onCreate. All timeouts in this group are milliseconds; for example, 3 * 1000 is three
	 * seconds.
	 */
	public static final int port = 6666;
	public static final int portNoReply = 6660;
	public static final int portNoReplyTimeout = 3 * 1000;
	public static final int portParams = 6668;
	public static final int portParamsTimeout = 60 * 1000;
	/**
	 * UDP port of udpReceiveThread, built in onCreate with the 60 s timeout below.
	 */
	public static final int portParamsUdp = 6800;
	public static final int portParamsUdpTimeout = 60 * 1000;
	public static final int portTimeout = 15 * 1000;
	/**
	 * Repeater port. Every scan, status, version, connect and settings request opens its own
	 * SocketTimeoutThread here, with a 30 s timeout and a 1024*1000 byte buffer.
	 */
	public static final int portWifi = 6662;
	public static final int portWifiTimeout = 30 * 1000;
	/**
	 * Log tag, also passed to every socket thread this class builds.
	 */
	private static final String tag = UavManager.class.getName();
	/**
	 * Worker queue, created in onCreate and set to null in onDestroy. refreshWifiScan,
	 * refreshFlyParams, receiveRequestAllData and wifiScanConnection all test it for null, so they
	 * skip background work outside that window.
	 */
	public BackgroundModule backgroundModule;
	private Context context;
	/**
	 * Whether each connection toast has been shown. These flags are only read and written through
	 * the public accessors, so the code that posts the toasts decides when to reset them.
	 */
	private boolean cameraConnectionNoGoodShownToast;
	private boolean cameraConnectionShownToast;
	private boolean repeaterConnectionShownToast;
	/**
	 * Route length in metres, from the aircraft through the confirmed waypoints. It is recomputed
	 * by resetRouteLength after each telemetry frame and read by
	 * FlyParams.getWayPointsRouteLength.
	 */
	double routeLength = 0;
	/**
	 * Six confirmed waypoint lists, each saved to and loaded from its own SharedPreferences key.
	 * computeRouteLength converts the Amap list with transBaiduToWgs and uses the plain list as it
	 * is. saveWayPointsValues, resetWayPointsValues and computeRouteLength touch the lists under
	 * the manager's monitor.
	 */
	public ArrayList<WayPoint> myConfirmedWayPointsValuesWeb = new ArrayList<WayPoint>();
	public ArrayList<WayPoint> myConfirmedWayPointsValues = new ArrayList<WayPoint>();
	public ArrayList<WayPoint> myConfirmedWayPointsValuesAmap = new ArrayList<WayPoint>();
	public ArrayList<WayPoint> myConfirmedZhidianWayPointsValuesWeb = new ArrayList<WayPoint>();
	public ArrayList<WayPoint> myConfirmedZhidianWayPointsValues = new ArrayList<WayPoint>();
	public ArrayList<WayPoint> myConfirmedZhidianWayPointsValuesAmap = new ArrayList<WayPoint>();
	/**
	 * Zero-length array used only as the monitor for receiveBuffer and the raw counters in
	 * parseSocketData.
	 */
	byte[] bufferLock = new byte[0];
	/**
	 * Bytes left over between parseSocketData calls. After each call it holds fewer than 98 bytes,
	 * the tail that cannot yet contain a whole frame.
	 */
	byte[] receiveBuffer = new byte[0];
	/**
	 * Filled from the repeater's version reply through getRepeaterVersionOf. The object itself is
	 * never replaced here, so views may keep a reference to it.
	 */
	private UavManager.RepeaterVersion repeaterVersion = new RepeaterVersion();
	/**
	 * One-byte commands written to portWifi: the access point list, the current connection and the
	 * firmware version. They match the 0x0B, 0x0C and 0x0D replies described on WifiScanResult and
	 * RepeaterVersion.
	 */
	byte wifiScanCommand = 0xb;
	byte wifiScanConnectCommand = 12;
	byte wifiScanVersionCommand = 13;
	/**
	 * Rebuilt by each wifiScanConnected and wifiScanVersion call. Helper classes may also swap
	 * them through the static setters.
	 */
	private SocketTimeoutThread wifiScanConnectedThread;
	private SocketTimeoutThread wifiScanVersionThread;
	/**
	 * Single result object; helper code reaches it through getWifiScanResultOf, and its setData
	 * copies a reply in without replacing the object.
	 */
	private UavManager.WifiScanResult wifiScanResult = new WifiScanResult();

	/**
	 * Starts the access point scan, then the version and connection queries. Each of these returns
	 * at once if its own request is already running or no Wi-Fi host is known.
	 */
	private void scanWifiAll()
	{
		wifiScan();
		wifiScanConnection();
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy. It is built with this manager so a
	 * network change can reach updateWifiHost through the static accessor.
	 */
	private BroadcastReceiver netChangeReceiver = new UavManagerReceiver(this);
	/**
	 * Host of the current Wi-Fi link, as given by UtilsWifi.getWifiHost. Null means no link, and
	 * every repeater request then returns false without opening a socket.
	 */
	private String currentHost = null;
	/**
	 * Telemetry shared by the whole app. Each frame rewrites it in place, and it is reset when a
	 * frame fails parseData and in onDestroy.
	 */
	private UavManager.FlyParams flyParams = new FlyParams();
	/**
	 * Listeners keyed by hint, guarded by the map's own monitor; registering the same hint again
	 * replaces the earlier runnable.
	 */
	public HashMap<String, Runnable> wifiScanListeners = new HashMap<String, Runnable>();

	/**
	 * Built once in the constructor. refreshWifiScan either posts it with a delay or runs it
	 * directly, and removes any pending post first.
	 */
	private final Runnable wifiScanRunnable;

	/**
	 * Minimum gap in ms between direct runs of wifiScanRunnable. Calls inside the gap only move
	 * the delayed post.
	 */
	private long wifiRefreshInterval = 1000L;

	/**
	 * Handlers keyed by hint, guarded by the map's monitor; the same hint replaces the earlier
	 * handler.
	 */
	public HashMap<String, Handler> flyParamsListeners = new HashMap<String, Handler>();
	private Runnable flyParamsRunnable;
	/**
	 * Minimum gap in ms between direct runs of flyParamsRunnable. When telemetry arrives faster
	 * than this, most frames only push back the delayed post.
	 */
	private long flyParamsRefreshInterval = 200L;

	private Runnable cameraRunnable;

	/**
	 * Entry count, not a byte count, at which appendMissedData flushes missedData to file. Each
	 * entry from parseSocketData is a single byte.
	 */
	int missedBufferLimit = 65536;

	/**
	 * Opened on the first frame containing error bytes in logErrorData, then kept open, one file
	 * per session, until onDestroy closes it.
	 */
	PrintWriter errorWriter;
	
	/**
	 * Pending unmatched bytes and the append-mode file they are flushed to; both are used under
	 * the list's monitor.
	 */
	ArrayList<byte[]> missedData;
	FileOutputStream missedOutput;
	/**
	 * Delay in ms before the posted wifiScanRunnable fires when no direct run takes its place.
	 */
	private long wifiScanDelay = 1500;
	/**
	 * Running totals kept only for the debug log: socket reads, bytes read and frames accepted.
	 */
	long rawSocketCount;
	long rawSocketLength;
	long rawRequestCount;
	/**
	 * Started in onCreate with a 10000 ms argument, and handed to the shutdown runnable in
	 * onDestroy.
	 */
	private HeartBeatTaskInterface heartBeatTask;
	
	/**
	 * Delay in ms before the posted flyParamsRunnable fires when no direct run takes its place.
	 */
	private long flyParamsDelay = 300;
	
	/**
	 * Ten seconds, read by helper tasks through getFlyParamsTimeout.
	 */
	private long flyParamsTimeout = 10*1000;
	
	/**
	 * Record count at which appendFlyParamsRecord writes the buffered 99-byte records to the .hj
	 * file.
	 */
	int flyParamsBufferLimit = 65536;
	ArrayList<byte[]> flyParamsData;
	FileOutputStream flyParamsOutput;

	
	
	/**
	 * Times of the last direct runs. Both start at 0, so the first refresh of each kind runs at
	 * once.
	 */
	private long lastWifiRefreshTime;
	private long lastFlyParamsRefreshTime;
	/**
	 * Last PTZ status seen by refreshFlyParams. It starts as null, so the first status read counts
	 * as a change.
	 */
	private MapsManager.PtzStatus lastPtzStatus;
	/**
	 * Camera connection listeners, keyed by hint and guarded by the map's monitor.
	 */
	final HashMap<String, Runnable> cameraListeners;
	/**
	 * Null until a check has run. isRepeaterConnected, isCameraConnected and isCameraPingConnected
	 * all treat null as not connected.
	 */
	public Boolean repeaterLost;
	public Boolean cameraLost;
	public Boolean cameraPingLost;
	/**
	 * Handler on the main looper. Every toast and state post goes through it, so UI work leaves
	 * the socket and worker threads.
	 */
	public Handler mainHandler;
	/**
	 * Set when a request goes out, so a second call does not open another socket. They are cleared
	 * on the failure paths of the request methods, by updateWifiHost and by onDestroy.
	 */
	public boolean wifiScanRunning;
	public boolean wifiScanVersionRunning;
	/**
	 * Starts true, so wifiScan and wifiScanVersion do nothing until setStopWifiScan(false) is
	 * called. wifiScanConnected does not check this flag.
	 */
	private boolean stopWifiScan = true;
	public boolean wifiScanConnectedRunning = false;
	
	/**
	 * mainThread is built in onCreate and the repeater threads on demand by their request methods.
	 * onDestroy nulls all of them, so null means not available.
	 */
	private SocketTimeoutThread mainThread;
	private SocketTimeoutThread wifiScanThread;
	private SocketTimeoutThread connectWifiThread;
	private SocketTimeoutThread setWifiThread;

	private UdpSocketTimeoutReceiveThread udpReceiveThread;
	

	/**
	 * Private, so getInstance is the only way to get an instance. A Handler on
	 * Looper.getMainLooper can be built on any thread, so the first getInstance call need not be
	 * on the UI thread. The runnables built here hold this manager and reach its private state
	 * through the static accessors.
	 */
	private UavManager() {
		missedData = new ArrayList<byte[]>();
		flyParamsData = new ArrayList<byte[]>();
		cameraListeners = new HashMap<String, Runnable>();
		mainHandler = new Handler(Looper.getMainLooper());
		wifiScanRunnable = new PendingTasksRunner(this);
		flyParamsRunnable = new HandlerBroadcastRunnable(this);
		cameraRunnable = new UavResetFlyParamsTask(this);
	}

	// Entry points for the helper tasks and listeners that need private members.
	public static String getTag() {
		return tag;
	}

	/**
	 * Each accessor is a bare pass-through with no null checks. Before onCreate the context is
	 * null, and a thread getter returns null until the matching request method has built that
	 * thread.
	 */
	public static Context getContextOf(UavManager manager) {
		return manager.context;
	}

	public static UavManager.WifiScanResult getWifiScanResultOf(UavManager manager) {
		return manager.wifiScanResult;
	}

	public static UavManager.RepeaterVersion getRepeaterVersionOf(UavManager manager) {
		return manager.repeaterVersion;
	}

	public static UavManager.FlyParams getFlyParamsOf(UavManager manager) {
		return manager.flyParams;
	}

	public static SocketTimeoutThread getWifiScanConnectedThreadOf(UavManager manager) {
		return manager.wifiScanConnectedThread;
	}

	public static void setWifiScanConnectedThread(UavManager manager, SocketTimeoutThread thread) {
		manager.wifiScanConnectedThread = thread;
	}

	public static SocketTimeoutThread getWifiScanVersionThreadOf(UavManager manager) {
		return manager.wifiScanVersionThread;
	}

	public static void setWifiScanVersionThread(UavManager manager, SocketTimeoutThread thread) {
		manager.wifiScanVersionThread = thread;
	}

	public static SocketTimeoutThread getConnectWifiThreadOf(UavManager manager) {
		return manager.connectWifiThread;
	}

	public static void setConnectWifiThread(UavManager manager, SocketTimeoutThread thread) {
		manager.connectWifiThread = thread;
	}

	public static SocketTimeoutThread getSetWifiThreadOf(UavManager manager) {
		return manager.setWifiThread;
	}

	public static void setSetWifiThread(UavManager manager, SocketTimeoutThread thread) {
		manager.setWifiThread = thread;
	}

	public static Runnable getWifiScanRunnable(UavManager manager) {
		return manager.wifiScanRunnable;
	}

	public static Runnable getFlyParamsRunnable(UavManager manager) {
		return manager.flyParamsRunnable;
	}

	public static Runnable getCameraRunnable(UavManager manager) {
		return manager.cameraRunnable;
	}

	public static long getFlyParamsTimeout(UavManager manager) {
		return manager.flyParamsTimeout;
	}

	public static void refreshWifiScanOf(UavManager manager) {
		manager.refreshWifiScan();
	}

	public static void refreshFlyParamsOf(UavManager manager) {
		manager.refreshFlyParams();
	}

	public static void scanWifiAllOf(UavManager manager) {
		manager.scanWifiAll();
	}

	public static void updateWifiHostOf(UavManager manager, Context context, boolean force) {
		manager.updateWifiHost(context, force);
	}

	public static void postRepeaterStateOf(UavManager manager, boolean postState) {
		manager.postRepeaterState(postState);
	}

	public static void parseSocketDataOf(UavManager manager, byte[] socketData) {
		manager.parseSocketData(socketData);
	}

	public static void logErrorDataOf(UavManager manager, byte[] data) {
		manager.logErrorData(data);
	}

	public static void appendFlyParamsRecordOf(UavManager manager, byte[] data) {
		manager.appendFlyParamsRecord(data);
	}

	public static void checkRepeaterReachableOf(UavManager manager) {
		manager.checkRepeaterReachable();
	}

	public static void checkCameraReachableOf(UavManager manager) {
		manager.checkCameraReachable();
	}

	/**
	 * Writes each of the six lists as a JSON array string under its own key, all in one editor.
	 * commit writes before it returns, so the lists are stored once this method ends. A null
	 * context writes nothing.
	 */
	public synchronized void saveWayPointsValues(Context context) {
		if (context != null) {
			
			SharedPreferences sp = MapsManager.getSharedPreferences(context);
			sp.edit()
					.putString(
							"way_points_values",
							UtilsJson
									.getJsonArrayFromJsonBaseArrayList(
											this.myConfirmedWayPointsValues)
									.toString())
					.putString(
							"way_points_values_amap",
							UtilsJson
									.getJsonArrayFromJsonBaseArrayList(
											this.myConfirmedWayPointsValuesAmap)
									.toString())
					.putString(
							"way_points_values_web",
							UtilsJson
									.getJsonArrayFromJsonBaseArrayList(
											this.myConfirmedWayPointsValuesWeb)
									.toString())
					.putString(
							"zhidian_way_points_values",
							UtilsJson
									.getJsonArrayFromJsonBaseArrayList(
											this.myConfirmedZhidianWayPointsValues)
									.toString())
					.putString(
							"zhidian_way_points_values_amap",
							UtilsJson
									.getJsonArrayFromJsonBaseArrayList(
											this.myConfirmedZhidianWayPointsValuesAmap)
									.toString())
					.putString(
							"zhidian_way_points_values_web",
							UtilsJson
									.getJsonArrayFromJsonBaseArrayList(
											this.myConfirmedZhidianWayPointsValuesWeb)
									.toString())
					.commit();
		}

	}

	/**
	 * Reloads the six lists from the keys saveWayPointsValues writes. Each list is cleared and
	 * refilled rather than replaced, so references held by other code stay live. A missing key
	 * reads as "[]" and leaves that list empty; a null context leaves all lists unchanged.
	 */
	public synchronized void resetWayPointsValues(Context context) {
		if (context != null) {
			SharedPreferences sp = MapsManager.getSharedPreferences(context);
			this.myConfirmedWayPointsValues.clear();
			this.myConfirmedWayPointsValues.addAll(UtilsJson
					.getArrayListFromJsonArray(MapsFragment.WayPoint.class,
							sp.getString("way_points_values", "[]")));
			this.myConfirmedWayPointsValuesAmap.clear();
			this.myConfirmedWayPointsValuesAmap.addAll(UtilsJson
					.getArrayListFromJsonArray(MapsFragment.WayPoint.class,
							sp.getString("way_points_values_amap", "[]")));
			this.myConfirmedWayPointsValuesWeb.clear();
			this.myConfirmedWayPointsValuesWeb.addAll(UtilsJson
					.getArrayListFromJsonArray(MapsFragment.WayPoint.class,
							sp.getString("way_points_values_web", "[]")));
			this.myConfirmedZhidianWayPointsValues.clear();
			this.myConfirmedZhidianWayPointsValues.addAll(UtilsJson
					.getArrayListFromJsonArray(MapsFragment.WayPoint.class,
							sp.getString("zhidian_way_points_values", "[]")));
			this.myConfirmedZhidianWayPointsValuesAmap.clear();
			this.myConfirmedZhidianWayPointsValuesAmap.addAll(UtilsJson
					.getArrayListFromJsonArray(MapsFragment.WayPoint.class,
							sp.getString("zhidian_way_points_values_amap",
									"[]")));
			this.myConfirmedZhidianWayPointsValuesWeb.clear();
			this.myConfirmedZhidianWayPointsValuesWeb.addAll(UtilsJson
					.getArrayListFromJsonArray(MapsFragment.WayPoint.class,
							sp.getString("zhidian_way_points_values_web", "[]")));		
		}

	}

	/**
	 * Called after every telemetry frame through FlyParams.afterUpdate, so the route length
	 * follows the aircraft.
	 */
	public void resetRouteLength(FragmentActivity activity) {
		routeLength = this.computeRouteLength(activity);
	}



	/**
	 * Sums the legs from the aircraft to the first waypoint, then between consecutive waypoints.
	 * With the aircraft at A and waypoints P1 and P2, the result is d(A,P1) + d(P1,P2); with no
	 * waypoints it is 0. When useAmap is set, the Amap list is measured after transBaiduToWgs;
	 * otherwise the latLng values of the plain list are used.
	 */
	private synchronized double computeRouteLength(FragmentActivity activity) {
		// getMyUav gives the live position when a frame is valid and has a GPS fix, otherwise the
		// last position MapsManager kept.
		LatLng lastLatLng = UavManager.getInstance().getFlyParams().getMyUav(activity);
		double int_dis;
		int_dis = 0.0;
		ArrayList<LatLng> wayPointsValues = null;
		UtilsMaps.Transform utilsMapsTransform = new UtilsMaps.Transform();
		if (LocationsManager.getInstance().useAmap(activity)) {
			wayPointsValues = new ArrayList<LatLng>();
			for (int i = 0; i < this.myConfirmedWayPointsValuesAmap.size(); i++) {
				WayPoint wayPoint = this.myConfirmedWayPointsValuesAmap.get(i);
				LatLng latlngAmap = MapsManager.transBaiduToWgs(wayPoint.latLngAmap);
				wayPointsValues.add(latlngAmap);
			}
		} else {
			// Both outcomes of the Play services check take each plain waypoint's latLng as it is.
			if (GoogleServiceManager.getInstance().hasGooglePlayService(
					activity)) {
				wayPointsValues = new ArrayList<LatLng>();
				for (int i = 0; i < this.myConfirmedWayPointsValues.size(); i++) {
					WayPoint wayPoint = this.myConfirmedWayPointsValues.get(i);
					wayPointsValues.add(wayPoint.latLng);

				}
			} else {
				wayPointsValues = new ArrayList<LatLng>();
				for (int i = 0; i < this.myConfirmedWayPointsValues.size(); i++) {
					WayPoint wayPoint = this.myConfirmedWayPointsValues.get(i);
					wayPointsValues.add(wayPoint.latLng);
				}
			}
		}

		for (int i = 0; i < wayPointsValues.size(); i++) {
			LatLng latLng = wayPointsValues.get(i);
			// Each leg uses UtilsMaps.Transform.getDistance. lastLatLng then moves to this
			// waypoint, so the next leg starts there.
			double dis = utilsMapsTransform.getDistance(lastLatLng.latitude,
					lastLatLng.longitude, latLng.latitude, latLng.longitude);
			int_dis += dis;
			lastLatLng = latLng;
		}
		return int_dis;
	}

	/**
	 * Sends flight parameter code 1. The speed is cut to an int and only its lowest byte goes into
	 * data[0], so 7.8 becomes 7. resetRequestDataParamSetter sets dataType 3 and no reply request,
	 * so the same 13-byte frame is written three times and isSuccess depends only on the send.
	 */
	public void setHorizontalSpeed(float horizontalSpeed,
			FlyCommandUpRequest.OnResult result) {
		FlyCommandUpRequest.ParamSetter paramSetter = new FlyCommandUpRequest.ParamSetter();
		paramSetter.code = 1;
		byte[] bs = UtilsBytes.intBitsToBytes1((int) horizontalSpeed);
		paramSetter.data[0] = bs[0];
		FlyCommandUpRequest flyCommandUpRequest = new FlyCommandUpRequest();
		flyCommandUpRequest.resetRequestDataParamSetter(paramSetter);
		flyCommandUpRequest.setOnResultListener(result);
		requestFlyUpParams(flyCommandUpRequest);
	}

	/**
	 * Applies only to the threads that exist now. Repeater threads built later by wifiScan and the
	 * other request methods start with their own default.
	 */
	public void setSocketRetryDelay(int delay) {
		if (this.mainThread != null) {
			this.mainThread.setRetryWaitDelayCount(delay);
		}
		if (this.wifiScanThread != null) {
			this.wifiScanThread.setRetryWaitDelayCount(delay);
		}
		if (this.connectWifiThread != null) {
			this.connectWifiThread.setRetryWaitDelayCount(delay);
		}
		if (this.setWifiThread != null) {
			this.setWifiThread.setRetryWaitDelayCount(delay);
		}
		if (this.wifiScanConnectedThread != null) {
			this.wifiScanConnectedThread.setRetryWaitDelayCount(delay);
		}
		if (this.wifiScanVersionThread != null) {
			this.wifiScanVersionThread.setRetryWaitDelayCount(delay);
		}
		if (this.udpReceiveThread != null) {
			this.udpReceiveThread.setRetryWaitDelayCount(delay);
		}

	}

	/**
	 * Sends the PTZ FPV frame (command 48) with ON or OFF from the settings, followed by a 4-byte
	 * reply request for command 48. No result listener is attached, so the outcome is not
	 * reported. A null activity does nothing.
	 */
	public void checkFpvMode(FragmentActivity activity) {
		if (activity != null) {
			boolean fpvModeOn = SettingsManager.getInstance().isFpvModeOn(
					activity);
			FlyCommandUpRequest flyCommandUpRequest = new FlyCommandUpRequest();
			flyCommandUpRequest
					.resetRequestDataPtzFpv(fpvModeOn ? FlyCommandUpRequest.PtzFpv.ON
							: FlyCommandUpRequest.PtzFpv.OFF);
			requestFlyUpParams(flyCommandUpRequest);
		}
	}

	/**
	 * True when two coordinates differ by less than 1e-5 degree. 30.000004 and 30.000012 differ by
	 * 8e-6 and count as equal; 30.00000 and 30.00002 do not.
	 */
	public static boolean equalLatlngDouble(double x, double y) {
		return Math.abs(x - y) < 1e-5;

	}

	/**
	 * Creates the instance on the first call and returns the same one afterwards.
	 */
	public static final UavManager getInstance() {
		if (instance == null) {
			instance = new UavManager();
		}
		return instance;
	}

	/**
	 * Must run before any request. It stores the context that the socket threads and repeater
	 * requests need, then builds the heartbeat, worker module, UDP receiver and main TCP thread.
	 * The network receiver is registered before the forced updateWifiHost, which moves the threads
	 * to the current host (or marks them unavailable with no link) and starts the repeater
	 * queries. Waypoints are loaded last.
	 */
	public synchronized void onCreate(final Context context) {
		this.context = context;
		this.heartBeatTask = new UavHeartBeatTask(this, context, 10000L);
		this.heartBeatTask.start();
		backgroundModule = new BackgroundModule(context);
		// Buffer of 1024*10 bytes with the 60 s UDP timeout. It starts on UavManager.host, and
		// updateWifiHost moves it to the link's host.
		udpReceiveThread = new UdpSocketTimeoutReceiveThread(context, new Handler(context.getMainLooper()), UavManager.host, UavManager.portParamsUdp, tag, 1024*10, UavManager.portParamsUdpTimeout);
		udpReceiveThread.setOnReceiveSocket(new UdpReceiveListener(this));
		// Command socket with the same buffer size and the 15 s timeout, also moved to the link's
		// host by the updateWifiHost call below.
		mainThread = new SocketTimeoutThread(context, new Handler(context.getMainLooper()), UavManager.host, UavManager.port, tag, 1024*10, UavManager.portTimeout);

		UtilsWifi.registerNetChange(context, netChangeReceiver);
		updateWifiHost(context, true);
		resetWayPointsValues(context);
	}

	// Appends raw socket bytes to the buffer and extracts every valid 98-byte frame
	private void parseSocketData(byte[] socketData) {

		// The new bytes are appended to the leftover tail. Every offset that starts 10, 98, 1 and
		// holds a full frame with a good checksum goes to receiveRequestAllData and is skipped
		// whole; every other byte scanned is buffered as missed. For example, 120 bytes with no
		// frame are scanned at offsets 0 to 22: those 23 bytes are logged and the last 97 are
		// kept. A null argument does nothing.
		byte[] data = socketData;
		if (data != null) {
			synchronized (bufferLock) {
				this.rawSocketCount ++;
				if (data != null) {
					this.rawSocketLength += data.length;
				}
				if (UtilsDebug.debug) {
					Log.d(tag, "socket data raw count : " + rawSocketCount + ", data size : " + data.length + ", length : " + rawSocketLength);
					
				}
				// Copies the old tail and the new bytes into a fresh array, old bytes first.
				byte[] src = this.receiveBuffer;
				byte[] ls = new byte[src.length + data.length];
				for (int i = 0; i < src.length; i++) {
					ls[i] = src[i];
				}
				for (int i = 0; i < data.length; i++) {
					ls[i + src.length] = data[i];
				}
				this.receiveBuffer = ls;

				int i;
				// Only offsets with at least 98 bytes from there on are tried, so a frame split
				// across two reads is found on the next call.
				for (i = 0; i <= this.receiveBuffer.length - 98; i++) {
					boolean data_set = false;
					// The three header bytes of a telemetry frame, as in the FlyParams layout:
					// 0x0A, length 98, type 1.
					if (10 == this.receiveBuffer[i]
							&& 98 == this.receiveBuffer[i + 1]
							&& 1 == this.receiveBuffer[i + 2]) {

						if (this.receiveBuffer.length - i >= 98) {
							byte[] ls_data = new byte[98];
							for (int j = 0; j < ls_data.length; j++) {
								ls_data[j] = this.receiveBuffer[j + i];
							}
							if (!UtilsBytes.checkSumFailed(ls_data)) {
								data_set = true;
								this.receiveRequestAllData(ls_data);
								// Together with the loop's i++, this moves past the 98 bytes just
								// used: after a frame at 0, the scan continues at 98.
								i = i + 97;
							}
						}
					}
					// A header with a bad checksum is not dropped whole. Only its first byte is
					// logged and the scan resumes at the next offset, so a real frame starting
					// inside it can still be found.
					if (!data_set) {
						byte[] ls_0 = new byte[] { this.receiveBuffer[i] };
						this.appendMissedData(ls_0);
						if (UtilsDebug.debug) {
							Log.d(tag, "socket data set missing : " + UtilsBytes.bytesToString(ls_0));
						}
					}
				}
				// Keeps the bytes from i on. A frame at i needs i + 98 bytes, so i never passes
				// the buffer end and the tail is 0 to 97 bytes. For example, a 100-byte buffer
				// with a good frame at 0 ends with i = 98 and keeps 2 bytes.
				src = this.receiveBuffer;
				int length = src.length - i;
				if (length < 0) {
					length = 0;
				}
				ls = new byte[length];
				for (int j = 0; j < ls.length; j++) {
					ls[j] = src[i + j];
				}

				this.receiveBuffer = ls;
			}
		}
	}

	/**
	 * Saves the waypoints first, while the context is still set, then stops listening for network
	 * changes. Log files are flushed and closed on the calling thread. The worker module and all
	 * socket threads go to runnables on new threads, so this method does not wait for them. Fields
	 * are nulled at once, so writeCommandData returns false until onCreate runs again.
	 */
	public synchronized void onDestroy() {
		this.saveWayPointsValues(this.context);
		UtilsWifi.unregisterNetChange(this.context, netChangeReceiver);
		if (this.backgroundModule != null) {
			// Copied to a final local for the runnable, because the field is cleared just after.
			final BackgroundModule backgroundModule = this.backgroundModule;
			new Thread(new ModuleDestroyRunnable(this, backgroundModule))
					.start();
			this.backgroundModule = null;
		}
		if (this.errorWriter != null) {
			try {
				this.errorWriter.flush();
				this.errorWriter.close();
			} catch (Exception e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
			}
			this.errorWriter = null;
		}
		if (this.missedOutput != null) {
			try {
				this.missedOutput.flush();
				this.missedOutput.close();
			} catch (IOException e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
			}
			this.missedOutput = null;
		}
		if (this.flyParamsOutput != null) {
			try {
				this.flyParamsOutput.close();
			} catch (IOException e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
			}
			this.flyParamsOutput = null;
		}

		// These locals capture the current threads for the shutdown runnable, since the fields are
		// nulled right after it starts.
		final UdpSocketTimeoutReceiveThread udpReceiveThread = this.udpReceiveThread;
		final SocketTimeoutThread mainThread = this.mainThread;
		final SocketTimeoutThread wifiScanThread = this.wifiScanThread;
		final SocketTimeoutThread connectWifiThread = this.connectWifiThread;
		final SocketTimeoutThread setWifiThread = this.setWifiThread;
		final SocketTimeoutThread wifiScanConnectedThread = this.wifiScanConnectedThread;
		final SocketTimeoutThread wifiScanVersionThread = this.wifiScanVersionThread;
		final HeartBeatTaskInterface heartBeatTask = this.heartBeatTask;
		new Thread(new ThreadShutdownRunnable(this, udpReceiveThread, mainThread, wifiScanThread, connectWifiThread,setWifiThread,wifiScanConnectedThread, wifiScanVersionThread, heartBeatTask)).start();
		
		this.udpReceiveThread = null;
		this.mainThread = null;
		this.wifiScanThread = null;
		this.wifiScanRunning = false;
		this.connectWifiThread = null;
		this.setWifiThread = null;
		this.wifiScanConnectedThread = null;
		this.wifiScanConnectedRunning = false;
		this.wifiScanVersionThread = null;
		this.wifiScanVersionRunning = false;
		
		this.heartBeatTask = null;
		this.flyParams.reset();
	}

	/**
	 * Sends the frames in order on the main command socket with the given receive callback.
	 * forceSuccess and the fixed true are passed on to SocketTimeoutThread.writeData. Returns
	 * false without sending when mainThread is null, that is before onCreate or after onDestroy.
	 */
	public boolean writeCommandData(SocketTimeoutThread.OnReceiveSocket onReceiveSocket,
			boolean forceSuccess, byte[]... bytes) {
		boolean result = false;
		if (this.mainThread != null) {
			result = this.mainThread.writeData(onReceiveSocket,
					forceSuccess, true, bytes);
		}
		return result;
	}

	public UavManager.RepeaterVersion getRepeaterVersion() {
		return repeaterVersion;
	}

	/**
	 * Reads the Wi-Fi host and acts only when it changed (ignoring case) or when force is set. If
	 * any thread exists, each is moved to the new host and marked available, or with no host
	 * marked unavailable and its socket destroyed; the scan, status and version running flags are
	 * cleared. scanWifiAll then runs even when no thread exists yet.
	 */
	private void updateWifiHost(Context context, boolean force) {
		String wifiHost = UtilsWifi.getWifiHost(context);
		boolean hostChanged = false;
		if (wifiHost != null) {
			hostChanged = !wifiHost.equalsIgnoreCase(currentHost);
		} else {
			// Both null means no change. A null wifiHost with a known currentHost is a change to
			// "no link".
			hostChanged = wifiHost != currentHost;
		}
		if (hostChanged || force) {
			currentHost = wifiHost;
		} else {
			return;
		}
		if (this.mainThread != null || this.wifiScanThread != null || this.connectWifiThread != null || this.setWifiThread != null || this.wifiScanConnectedThread != null || this.wifiScanVersionThread != null || this.udpReceiveThread != null) {
			if (this.mainThread != null) {
				if (currentHost != null) {
					mainThread.setHost(currentHost);
					mainThread.setAvailable(true);
				} else {
					mainThread.setAvailable(false);
					mainThread.destroySocket();
				}
			}
			if (this.wifiScanThread != null) {
				if (currentHost != null) {
					wifiScanThread.setHost(currentHost);
					wifiScanThread.setAvailable(true);
				} else {
					wifiScanThread.setAvailable(false);
					wifiScanThread.destroySocket();
				}
			}
			// Cleared even when wifiScanThread is null, so the next wifiScan opens a new socket
			// for the new host.
			this.wifiScanRunning = false;
			
			if (this.connectWifiThread != null) {
				if (currentHost != null) {
					connectWifiThread.setHost(currentHost);
					connectWifiThread.setAvailable(true);
				} else {
					connectWifiThread.setAvailable(false);
					connectWifiThread.destroySocket();
				}
			}
			if (this.setWifiThread != null) {
				if (currentHost != null) {
					setWifiThread.setHost(currentHost);
					setWifiThread.setAvailable(true);
				} else {
					setWifiThread.setAvailable(false);
					setWifiThread.destroySocket();
				}
			}
			if (this.wifiScanConnectedThread != null) {
				if (currentHost != null) {
					wifiScanConnectedThread.setHost(currentHost);
					wifiScanConnectedThread.setAvailable(true);
				} else {
					wifiScanConnectedThread.setAvailable(false);
					wifiScanConnectedThread.destroySocket();
				}
			}
			this.wifiScanConnectedRunning = false;
			if (this.wifiScanVersionThread != null) {
				if (currentHost != null) {
					wifiScanVersionThread.setHost(currentHost);
					wifiScanVersionThread.setAvailable(true);
				} else {
					wifiScanVersionThread.setAvailable(false);
					wifiScanVersionThread.destroySocket();
				}
			}
			this.wifiScanVersionRunning = false;
			
			if (this.udpReceiveThread != null) {
				if (currentHost != null) {
					udpReceiveThread.setHost(currentHost);
					udpReceiveThread.setAvailable(true);
				} else {
					udpReceiveThread.setAvailable(false);
					udpReceiveThread.destroySocket();
				}
			}
		}
		this.scanWifiAll();
	}

	public UavManager.FlyParams getFlyParams() {
		return flyParams;
	}

	public UavManager.WifiScanResult getWifiScanResult() {
		return wifiScanResult;
	}

	/**
	 * Ignores a null hint or runnable; a repeated hint replaces the earlier runnable.
	 */
	public void registerWifScanUpdate(String hint, Runnable runnable) {
		if (hint != null && runnable != null) {
			synchronized (this.wifiScanListeners) {
				wifiScanListeners.put(hint, runnable);
			}
		}
	}

	public void unregisterWifScanUpdate(String hint) {
		if (hint != null) {
			synchronized (this.wifiScanListeners) {
				this.wifiScanListeners.remove(hint);
			}
		}
	}

	/**
	 * Debounces wifiScanRunnable on the worker handler. Every call replaces the pending post with
	 * one 1500 ms later. If more than 1000 ms have passed since the last direct run, it cancels
	 * that post and runs the runnable now, on the calling thread. With calls at 0, 500 and 1200
	 * ms: 0 runs now, 500 posts for 2000, and 1200 runs now and cancels that post.
	 */
	private void refreshWifiScan() {
		if (this.backgroundModule != null) {
			Handler handler = this.backgroundModule.getHandler();
			handler.removeCallbacks(this.wifiScanRunnable);
			handler.postDelayed(this.wifiScanRunnable, this.wifiScanDelay);

			long time = System.currentTimeMillis();
			if ((time - this.lastWifiRefreshTime) > this.wifiRefreshInterval) {
				this.lastWifiRefreshTime = time;
				handler.removeCallbacks(this.wifiScanRunnable);
				synchronized (wifiScanRunnable) {
					wifiScanRunnable.run();
				}
			}
		}

	}

	/**
	 * Takes a Handler rather than a Runnable. Null hint or listener is ignored, and the same hint
	 * replaces the earlier handler.
	 */
	public void registerFlyParamsUpdate(String hint, Handler listener) {
		if (hint != null && listener != null) {
			synchronized (this.flyParamsListeners) {
				flyParamsListeners.put(hint, listener);
			}
		}
	}

	public void unRegisterFlyParamsUpdate(String hint) {
		if (hint != null) {
			synchronized (this.flyParamsListeners) {
				this.flyParamsListeners.remove(hint);
			}
		}
	}

	/**
	 * Same debounce as refreshWifiScan, with a 300 ms post and more than 200 ms between direct
	 * runs. Frames every 50 ms run it directly at 0, 250 and 500 ms and otherwise only move the
	 * post. The info and PTZ steps below run on every call, with or without the worker module.
	 */
	private void refreshFlyParams() {
		if (this.backgroundModule != null) {
			Handler handler = this.backgroundModule.getHandler();
			handler.removeCallbacks(this.flyParamsRunnable);
			handler.postDelayed(this.flyParamsRunnable, this.flyParamsDelay);

			long time = System.currentTimeMillis();
			if ((time - this.lastFlyParamsRefreshTime) > this.flyParamsRefreshInterval) {
				this.lastFlyParamsRefreshTime = time;
				handler.removeCallbacks(this.flyParamsRunnable);
				synchronized (flyParamsRunnable) {
					flyParamsRunnable.run();
				}
			}
		}
		
		FlyParams flyParams = this.getFlyParams();
		if (VideoPlayerHelper.showVideoInfo) {
			// The info overlay is updated only when the stored context is the MyActivity.
			if (this.context instanceof MyActivity) {
				MyActivity myActivity = (MyActivity)this.context;
				myActivity.updateInfos();
			}
		}
		MapsManager.PtzStatus ptzStatus = flyParams.getPtzStatus();
		// Only a change of status posts a toast, so a status that stays the same is reported once.
		// Statuses other than the four listed post nothing.
		if (ptzStatus != this.lastPtzStatus ) {
			this.lastPtzStatus = ptzStatus;
			switch (this.lastPtzStatus) {
			case STATUS_PTZ_NOT_CONNECTED:
				this.mainHandler.post(new ConnectFailedToast(this));
				break;
			case STATUS_NO_CLAMP:
				this.mainHandler.post(new WarningToastRunnable(this));
				break;
			case STATUS_NO_PTZ:
				this.mainHandler.post(new NoPtzStatusRunnable(this));
				break;
			case STATUS_OTHER:
				this.mainHandler.post(new OtherPtzStatusRunnable(this));
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Handles one frame cut out by parseSocketData. A frame that fails parseData clears the
	 * telemetry, so stale values are not shown. The position and route updates run either way.
	 * Only a valid result is marked new and queued as a UavSendDataTask on the worker module.
	 * refreshFlyParams comes last, so listeners see the state just set.
	 */
	public void receiveRequestAllData(byte[] data) {
		this.rawRequestCount ++;
		if (UtilsDebug.debug) {
			Log.d(tag, "socket data raw 98 size real count : " + rawRequestCount);
		}
		if (UtilsDebug.debug) {
			Log.d(tag, "requestAllData , receive socket data " + UtilsBytes.bytesToString(data));
		}
		if (!this.flyParams.parseData(data)) {
			this.flyParams.reset();
		}

		this.flyParams.update(context);
		this.flyParams.afterUpdate(context);
		if (flyParams.isValid()) {
			
			flyParams.setNewData(true);
			if (this.backgroundModule != null) {
			BackgroundData backgroundData = 
					new BackgroundData(
							null, new UavSendDataTask(
									this, 					
									data));
			this.backgroundModule.doQueneTask(backgroundData);
			}
		}
		this.refreshFlyParams();
	}

	/**
	 * Writes a frame of error bytes as one text line to a timestamped .error file, opening the
	 * file on first use. Nothing is written when every byte is 0 or negative. Java bytes are
	 * signed, so 0x80 to 0xFF read as negative and do not count. If the file cannot be opened, the
	 * data is dropped and the next call tries again.
	 */
	private void logErrorData(byte[] data) {
		if (data != null && data.length != 0) {
			boolean contains_errors = false;
			for (int i = 0; i < data.length; i++) {
				if (data[i] > 0) {
					contains_errors = true;
					break;
				}
			}
			if (contains_errors) {
				if (this.errorWriter == null) {
					// The file name is E followed by the local time as yyyyMMddHHmmss, under the
					// error data directory from SettingsManager.
					SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmss");
					String path = SettingsManager.getInstance()
							.getExternalDataErrorDirRoot(context)
							+ "/E"
							+ sd.format(new Date()) + ".error";
					try {
						UtilsFile.createFolderOrFile(path);
						this.errorWriter = new PrintWriter(new File(path));
					} catch (Exception e) {
						if (UtilsDebug.debugExp) {
							e.printStackTrace();
						}
					}

				}
				if (this.errorWriter != null) {
					try {
						this.errorWriter.flush();
						this.errorWriter.write(UtilsBytes
								.bytesToString(data));
						this.errorWriter.write('\n');
						this.errorWriter.flush();
					} catch (Exception e) {
						if (UtilsDebug.debugExp) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Writes every buffered missed chunk to the .miss file and clears the buffer, opening the file
	 * in append mode on first use. If opening or writing fails, the whole buffer is kept and
	 * written again on the next flush. The list's monitor is held for the whole write, so
	 * appendMissedData waits for it to finish.
	 */
	public void realSaveMissedDataBytes() {
		synchronized (this.missedData) {
			if (!this.missedData.isEmpty()) {
				if (missedOutput == null) {
					SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmss");
					String path = SettingsManager.getInstance()
							.getExternalDataMissingDirRoot(context)
							+ "/M"
							+ sd.format(new Date()) + ".miss";
					try {
						UtilsFile.createFolderOrFile(path);
						missedOutput = new FileOutputStream(path, true);
					} catch (Exception e) {
						if (UtilsDebug.debugExp) {
							e.printStackTrace();
						}
					}
				}
				if (missedOutput != null) {
					try {
						missedOutput.flush();
						for (int i = 0; i < missedData.size(); i++) {
							missedOutput.write(missedData.get(i));
						}
						missedOutput.flush();
						missedData.clear();
					} catch (IOException e) {
						if (UtilsDebug.debugExp) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Buffers one chunk. Once the list holds more than missedBufferLimit entries, a '$$$$' entry
	 * is added and everything is flushed, so each flushed batch ends with $$$$ in the file. Null
	 * or empty input is ignored.
	 */
	private synchronized void appendMissedData(byte[] data) {
		if (data != null && data.length != 0) {
			synchronized (missedData) {
				missedData.add(data);
				if (missedData.size() > missedBufferLimit) {
					missedData.add(new byte[] { '$', '$', '$', '$' });
					realSaveMissedDataBytes();
				}
			}
		}
	}

	/**
	 * Same flush as realSaveMissedDataBytes for the telemetry records, into a .hj file named T
	 * plus the time as yyyyMMddHHmmss.
	 */
	public void realSaveFlyParamsBytes() {
		synchronized (this.flyParamsData) {
			if (!flyParamsData.isEmpty()) {
				if (flyParamsOutput == null) {
					SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmss");
					String path = SettingsManager.getInstance()
							.getExternalHjDirRoot(context)
							+ "/T" + sd.format(new Date()) + ".hj";
					try {
						UtilsFile.createFolderOrFile(path);
						flyParamsOutput = new FileOutputStream(path, true);
					} catch (Exception e) {
						if (UtilsDebug.debugExp) {
							e.printStackTrace();
						}
					}

				}
				if (flyParamsOutput != null) {
					try {
						flyParamsOutput.flush();
						for (int i = 0; i < flyParamsData.size(); i++) {
							flyParamsOutput.write(flyParamsData.get(i));
						}
						flyParamsOutput.flush();
						flyParamsData.clear();
					} catch (IOException e) {
						if (UtilsDebug.debugExp) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Turns a 98-byte frame into a 99-byte record. Bytes 0 to 3 become '$STP', and frame bytes 3
	 * to 96 move to 4 to 97. The frame's old checksum byte is dropped, and resetCheckSum sets one
	 * for the record. Input of any other length, or any call made before onCreate set the context,
	 * is ignored.
	 */
	private synchronized void appendFlyParamsRecord(byte[] data) {
		synchronized (this.flyParamsData) {
			if (data != null && context != null) {
				if (98 == data.length) {
					byte[] results = new byte[data.length + 1];
					results[0] = '$';
					results[1] = 'S';
					results[2] = 'T';
					results[3] = 'P';
					// Starts at 3, so the frame's three header bytes are not copied; '$STP' takes
					// their place.
					for (int i = 3; i < data.length - 1; i++) {
						results[i + 1] = data[i];
					}
					UtilsBytes.resetCheckSum(results);
					this.flyParamsData.add(results);
					if (flyParamsData.size() > flyParamsBufferLimit) {
						realSaveFlyParamsBytes();
					}
				}
			}
		}

	}

	/**
	 * Asks the flight controller for its error log on the main socket. isWaitingNetFinished is set
	 * on the current main thread first. The result listener receives that same thread and the
	 * request.
	 */
	public void saveErrorLogs(final Context context) {
		
		SocketTimeoutThread mainThread = this.mainThread;
		if (mainThread != null) {
			mainThread.isWaitingNetFinished = true;
		}
		
		
		FlyCommandDownRequest request = new FlyCommandDownRequest();
		request.setOnResultListener(new ErrorLogsResultListener(this,
				request, 
				mainThread));
		requestFlyDownErrorParams(request);
	}


	
	public void registerCameraConnectedChanged(String hint, Runnable runnable) {
		if (hint != null && runnable != null) {
			synchronized (this.cameraListeners) {
				this.cameraListeners.put(hint, runnable);
			}
		}
	}

	public void unregisterCameraConnectedChanged(String hint) {
		if (hint != null) {
			synchronized (this.cameraListeners) {
				this.cameraListeners.remove(hint);
			}
		}
	}

	/**
	 * Runs each listener on the calling thread while holding the map's monitor. A listener that
	 * registers or unregisters from inside run would change the key set being iterated.
	 */
	public void notifyCameraConnectedChanged() {
		synchronized (this.cameraListeners) {
			Set<String> keys = this.cameraListeners.keySet();
			for (String key : keys) {
				Runnable listener = this.cameraListeners.get(key);
				listener.run();
			}
		}
	}
	
	/**
	 * Only an explicit false from a check counts as connected; null means no check has run yet.
	 */
	public boolean isCameraConnected() {
		return this.cameraLost != null && !this.cameraLost;
	}

	public boolean isCameraPingConnected() {
		return this.cameraPingLost != null && !this.cameraPingLost;
	}
	public boolean isRepeaterConnected() {
		return this.repeaterLost != null && !this.repeaterLost;
	}
	
	/**
	 * Sends the version and connection status requests, then queues a UavRefreshTask on the worker
	 * module when the module exists.
	 */
	public synchronized void wifiScanConnection() {
		this.wifiScanVersion();
		this.wifiScanConnected();
		if (this.backgroundModule != null) {
			this.backgroundModule.doQueneTask(new BackgroundData(null, new UavRefreshTask(this)));
		}
	}
	
	/**
	 * Pings CameraManager.host up to five times and stops at the first success; each try passes
	 * 1174 ms to isReachable as its timeout. The result goes through postCameraState, with true
	 * meaning unreachable. The call blocks for up to five timeouts.
	 */
	private void checkRepeaterReachable() {
		int count = 5;
		boolean reachable = false;
		while (count-- > 0 && !reachable) {
			reachable = this.isHostReachable(CameraManager.host, 1174);
		}
		this.postCameraState(!reachable);
	}

	/**
	 * Same probe against the Wi-Fi host, or UavManager.host when none is known, with the result
	 * posted through postCameraPingState.
	 */
	private void checkCameraReachable() {
		int count = 5;
		boolean reachable = false;
		while (count-- > 0 && !reachable) {
			reachable = this.isHostReachable(currentHost != null ? currentHost : UavManager.host, 1174);
		}
		this.postCameraPingState(!reachable);
	}
	
	/**
	 * Uses InetAddress.isReachable with the given timeout in ms. An unknown host or any other
	 * exception counts as unreachable.
	 */
	private boolean isHostReachable(String host, int timeout) {
		boolean reachable = false;
		try {
			InetAddress inetAddress = InetAddress.getByName(host);
			reachable = inetAddress.isReachable(timeout);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (UtilsDebug.debug) {
			Log.d("UDP", "isReachable = " + reachable);
		}
		return reachable;
	}
	
	/**
	 * Each post method only posts a helper runnable with the flag to the main thread. The camera
	 * probes pass true for unreachable.
	 */
	private void postRepeaterState(final boolean postState) {
		this.mainHandler.post(new ConnectionStateUpdater(this, postState));
	}

	private void postCameraState(final boolean postState) {
		this.mainHandler.post(new CameraConnectionTask(this, postState));
	}
	
	public boolean isCameraConnectionNoGoodShownToast() {
		return cameraConnectionNoGoodShownToast;
	}

	public void setIsCameraConnectionNoGoodShownToast(boolean shown) {
		this.cameraConnectionNoGoodShownToast = shown;
	}

	public boolean isCameraConnectionShownToast() {
		return cameraConnectionShownToast;
	}

	public void setIsCameraConnectionShownToast(boolean shown) {
		this.cameraConnectionShownToast = shown;
	}
	
	public boolean isRepeaterConnectionShownToast() {
		return repeaterConnectionShownToast;
	}

	public void setIsRepeaterConnectionShownToast(boolean shown) {
		this.repeaterConnectionShownToast = shown;
	}
	/**
	 * Only a change from stopped to running calls scanWifiAll. Stopping just sets the flag and
	 * leaves any request already sent.
	 */
	public void setStopWifiScan(boolean stop_wifi_scan) {
		boolean changed = (this.stopWifiScan != stop_wifi_scan);
		
		this.stopWifiScan = stop_wifi_scan;
		
		if (changed && !this.isStopWifiScan()) {
			this.scanWifiAll();
		}
	}
	public boolean isStopWifiScan() {
		return stopWifiScan;
	}
	
	/**
	 * Sends the scan command on a fresh socket to portWifi. Returns false without sending when
	 * scanning is stopped, a scan is already running or no host is known. A previous scan thread
	 * is destroyed first, and its host is copied into currentHost. JsonValidityReader reads the
	 * reply and WifiScanResultListener receives it; the return value is writeData's result.
	 */
	public synchronized boolean wifiScan() {
		boolean isOk = false;
		if (!isStopWifiScan()) {
			if (!wifiScanRunning) {
				this.wifiScanRunning = true;
				if (currentHost == null) {
					this.wifiScanRunning = false;
					return false;
				}
				if (this.wifiScanThread != null) {
					
					currentHost = wifiScanThread.getHost();
					this.wifiScanThread.onDestroy();
				}
				
				this.wifiScanThread = new SocketTimeoutThread(this.context, new Handler(this.context.getMainLooper()), UavManager.host, 
						portWifi, this.tag, 1024*1000, 
						portWifiTimeout
						);
				if (currentHost != null) {
					wifiScanThread.setHost(currentHost);
					wifiScanThread.setAvailable(true);
				} else {
					wifiScanThread.setAvailable(false);
					wifiScanThread.destroySocket();
				}
				if (this.wifiScanThread != null) {
					this.wifiScanThread.setOnReadSocket(new JsonValidityReader(this));
					isOk = this.wifiScanThread.writeData(new WifiScanResultListener(this), true, true, new byte[][] { { this.wifiScanCommand } });
				} else {
					this.wifiScanRunning = false;
				}
			}
		}
		return isOk;
	}

	/**
	 * Works like wifiScan for the connection status command, but it does not check isStopWifiScan,
	 * so it runs even while scanning is stopped. The old status thread is destroyed and a new one
	 * is built on every call.
	 */
	public synchronized boolean wifiScanConnected() {
		boolean isOk = false;
		if (!this.wifiScanConnectedRunning) {
			wifiScanConnectedRunning = true;
			if (currentHost == null) {
				this.wifiScanConnectedRunning = false;
				return false;
			}
			if (this.wifiScanConnectedThread != null) {
				
				this.wifiScanConnectedThread.onDestroy();
				this.wifiScanConnectedThread = null;
			}
			this.wifiScanConnectedThread = new SocketTimeoutThread(this.context, new Handler(this.context.getMainLooper()),  UavManager.host, 
					portWifi, this.tag, 1024*1000, 
					portWifiTimeout
					);
			if (currentHost != null) {
				wifiScanConnectedThread.setHost(currentHost);
				wifiScanConnectedThread.setAvailable(true);
			} else {
				wifiScanConnectedThread.setAvailable(false);
				wifiScanConnectedThread.destroySocket();
			}
			if (this.wifiScanConnectedThread != null) {
				isOk = this.wifiScanConnectedThread.writeData(new WifiScanConnectListener(this),
						true, true, new byte[][] { { this.wifiScanConnectCommand } });
			} else {
				this.wifiScanConnectedRunning = false;
			}
		}
		
		return isOk;
	}
	private void postCameraPingState(final boolean postState) {
		this.mainHandler.post(new CameraNoGoodTask(this, postState));
	}
	
	/**
	 * Works like wifiScan for the version command; the reply goes to WifiScanVersionListener.
	 */
	public synchronized boolean wifiScanVersion() {
		boolean isOk = false;
		if (!isStopWifiScan()) {
			if (!this.wifiScanVersionRunning) {
				this.wifiScanVersionRunning = true;
				if (currentHost == null) {
					this.wifiScanVersionRunning = false;
					return false;
				}
				if (this.wifiScanVersionThread != null) {
					this.wifiScanVersionThread.onDestroy();
					this.wifiScanVersionThread = null;
				}
				this.wifiScanVersionThread = new SocketTimeoutThread(this.context, new Handler(this.context.getMainLooper()),  UavManager.host, 
						portWifi, this.tag, 1024*1000, 
						portWifiTimeout);
				if (currentHost != null) {
					wifiScanVersionThread.setHost(currentHost);
					wifiScanVersionThread.setAvailable(true);
				} else {
					wifiScanVersionThread.setAvailable(false);
					wifiScanVersionThread.destroySocket();
				}
				if (this.wifiScanVersionThread != null) {
					isOk = this.wifiScanVersionThread.writeData(
							new WifiScanVersionListener(this), true, true, new byte[][] { { this.wifiScanVersionCommand} });
				} else {
					this.wifiScanVersionRunning = false;
				}
			}
		}
		return isOk;
	}
	
	/**
	 * Asks the repeater to join an access point. The item gets Action 1 and Status "Scanning",
	 * becomes the selection (marked not connected), the scan listeners are woken, and its toString
	 * bytes are sent on a new socket. Returns false for a null item, a null SSID or no host.
	 * Action is set before the host check, so it stays 1 even when false is returned.
	 */
	public synchronized boolean connectWifiScan(UavManager.WifiScanResult.Item item, CameraManager.Result<Boolean> result) {
		if (item != null && item.SSID != null) {

			item.Action = 1;
			boolean isOk = false;
			if (currentHost == null) {
				return false;
			}
			if (this.connectWifiThread != null) {
				this.connectWifiThread.onDestroy();
				this.connectWifiThread = null;
			}
			this.connectWifiThread = new SocketTimeoutThread(
					this.context, new Handler(this.context.getMainLooper()),  UavManager.host, 
					portWifi, this.tag, 1024*1000, 
					portWifiTimeout
					
					);
			
			if (currentHost != null) {
				connectWifiThread.setHost(currentHost);
				connectWifiThread.setAvailable(true);
			} else {
				connectWifiThread.setAvailable(false);
				connectWifiThread.destroySocket();
			}
			if (this.connectWifiThread != null) {

				item.Status = "Scanning";
				wifiScanResult.resetSelectedWithItem(item);
				// Runs before the send, so listeners can show the pending selection straight away.
				this.refreshWifiScan();
				isOk = this.connectWifiThread.writeData(new ConnectWifiScanListener(
						this, item, result), true, true, new byte[][] {
						item.toString().getBytes() });

			}
			return isOk;
		}

		return false;
	}

	/**
	 * Same as connectWifiScan with Action 2 (see Item), except that the selection and Status are
	 * left as they are and a null SSID is not refused here.
	 */
	public synchronized boolean setWifiScan(UavManager.WifiScanResult.Item item, CameraManager.Result<Boolean> result) {
		if (item == null) {
			return false;
		}
		item.Action = 2;
		boolean isOk = false;

		if (currentHost == null) {
			return false;
		}
		if (this.setWifiThread != null) {

			this.setWifiThread.onDestroy();
			this.setWifiThread = null;
		}
		this.setWifiThread = new SocketTimeoutThread(
				this.context, new Handler(this.context.getMainLooper()), UavManager.host, 
				portWifi, this.tag, 1024*1000, 
				portWifiTimeout
				
				);
		
		
		if (currentHost != null) {
			setWifiThread.setHost(currentHost);
			setWifiThread.setAvailable(true);
		} else {
			setWifiThread.setAvailable(false);
			setWifiThread.destroySocket();
		}
		if (this.setWifiThread != null) {

			isOk = this.setWifiThread.writeData(new SetWifiScanListener(
					this, item, result), true, true, new byte[][] {
					item.toString().getBytes() });

		}
		return isOk;
	}
	

	/**
	 * getRequestErrorData switches the request to the error command and to any reply length before
	 * the frame is built, so parse will accept the error reply.
	 */
	public void requestFlyDownErrorParams(FlyCommandDownRequest request) {
		byte[] data = request.getRequestErrorData();
		this.writeCommandData(new FlyDownErrorParamsListener(
									this, 
									request), true, new byte[][] { data });
	}

	/**
	 * Builds the voltage request, but requestFlyUpParamsA1 passes no command frame. So only the
	 * reply request's A1 04 AC frame is written, never the 4-byte frame with marker 161.
	 */
	public void getControllerVoltage(FlyCommandUpRequest request) {
		request.resetRequestDataControllerVoltage();
		this.requestFlyUpParamsA1(request);	
	}

	/**
	 * Sends the reply request's A1 frame on its own, with FlyDownParamsListener as the receiver.
	 */
	public void requestFlyDownParams1A(FlyCommandDownRequest request) {
		byte[] data = request.getRequestData1A();
		this.sendFlyDownRequest(request, data);
	}
	/**
	 * Sends the A2 frame for the request's command on its own.
	 */
	public void requestFlyDownParams(FlyCommandDownRequest request) {
		byte[] data = request.getRequestData();
		this.sendFlyDownRequest(request, data);
	}

	private void sendFlyDownRequest(FlyCommandDownRequest request, byte[] data) {
		this.writeCommandData(new FlyDownParamsListener(
									this, 
									request), true, new byte[][] { data });
	}

	/**
	 * Sends the command frame dataType times, followed by the reply request when the command has
	 * one.
	 */
	public void requestFlyUpParams(FlyCommandUpRequest request) {
		byte[] flyUpData = request.getRequestData();
		FlyCommandDownRequest downRequest = request.getFlyCommandDownRequest();
		byte[] flyDownData = null;
		if (downRequest != null) {
			flyDownData = downRequest.getRequestData();
		}
		this.sendFlyUpRequest(request, flyUpData, flyDownData);
	}

	/**
	 * Only the reply request's A1 frame is sent. When the request has no reply request, an empty
	 * frame list is passed on.
	 */
	public void requestFlyUpParamsA1(FlyCommandUpRequest request){
		byte[] flyUpData = request.getRequestData();
		FlyCommandDownRequest downRequest = request.getFlyCommandDownRequest();
		byte[] flyDownData = null;
		if (downRequest != null) {
			flyDownData = downRequest.getRequestData1A();
		}
		this.sendFlyUpRequest(request, null, flyDownData);
	}

	/**
	 * Builds the frame list: dataType copies of the command frame (skipped when null), then the
	 * reply request frame if there is one. forceSuccess is true exactly when a reply frame is
	 * sent. A waypoint upload gives [21-byte frame, A2 04 0C ck] with forceSuccess true; a speed
	 * setting gives three 13-byte frames with forceSuccess false.
	 */
	private void sendFlyUpRequest(FlyCommandUpRequest request, byte[] flyUpData, byte[] flyDownData) {
		boolean forceSuccess = false;
		if (flyDownData != null) {
			forceSuccess = true;
		}
		FlyUpParamsListener listener = new FlyUpParamsListener(this,
				request, 
				flyUpData, 
				flyDownData);
		ArrayList<byte[]> data_list = new ArrayList<byte[]>();
		for (int i = 0; i < request.dataType; i++) {
			
				if (flyUpData != null) {
					data_list.add(flyUpData);
				}
		}
		if (forceSuccess) {
			if (flyDownData != null) {
				data_list.add(flyDownData);
			}
		}
		byte[][] bytes = new byte[data_list.size()][];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = data_list.get(i);
		}
		this.writeCommandData(listener, forceSuccess, bytes);
	}

	/**
	 * Builds the same frame list as sendFlyUpRequest but writes it to the given socket thread.
	 * Returns false, with a debug log, when that thread is null.
	 */
	public boolean requestFlyUpParamsWithSocket(FlyCommandUpRequest request, SocketTimeoutThread socketTimeoutThread) {
		boolean isOk = false;
		byte[] flyUpData = request.getRequestData();
		FlyCommandDownRequest downRequest = request.getFlyCommandDownRequest();
		byte[] flyDownData = null;
		if (downRequest != null) {
			flyDownData = downRequest.getRequestData();
		}
		FlyUpParamsWithSocketListener listener = new FlyUpParamsWithSocketListener(this,
				request, 
				flyUpData, 
				flyDownData);
		ArrayList<byte[]> data_list = new ArrayList<byte[]>();
		for (int i = 0; i < request.dataType; i++) {
			
				data_list.add(flyUpData);
		}
		boolean forceSuccess = false;
		if (flyDownData != null) {
			forceSuccess = true;
		}
		if (forceSuccess) {
			data_list.add(flyDownData);
		}
		byte[][] bytes = new byte[data_list.size()][];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = data_list.get(i);
		}
		if (socketTimeoutThread != null) {
			isOk = socketTimeoutThread.writeData(listener, forceSuccess, true, bytes);
		} else {
			if (UtilsDebug.debug) {
				Log.d(tag, "requestFlyUpParamsWithSocket socket null");
			}
		}
		
		return isOk;
	}

	/**
	 * Builds one outgoing command at a time. Each resetRequestData method replaces the command,
	 * the frame bytes and the reply request, so one object can be reused for another command. A
	 * frame is header (marker, length, command), payload, then a checksum byte. One-byte fields
	 * take only the low byte of their int.
	 */
	public static class FlyCommandUpRequest
	{
	    public static final int COMMAND_UNKNOWN = -1;
	    public static final int COMMAND_FLY_PARAMS = 1;
	    public static final int COMMAND_FLY_POINT = 2;
	    public static final int COMMAND_FOLLOW_ME = 3;
	    public static final int COMMAND_GYRO_CLEAR = 4;
	    public static final int COMMAND_CHECK_MAGNETIC = 5;
	    public static final int COMMAND_CHECK_CONTROLLER = 10;
	    public static final int COMMAND_FLY_WAY_POINT_STOP = 11;
	    public static final int COMMAND_FLY_WAY_POINT_UP = 12;
	    public static final int COMMAND_FLY_WAY_POINT_UP_NUMBER = 13;
	    public static final int COMMAND_FLY_WAY_POINT_START = 14;
	    public static final int COMMAND_PARAM_SETTER = 15;
	    public static final int COMMAND_DRIVE = 16;
	    public static final int COMMAND_UNLOCK = 18;
	    public static final int COMMAND_ONE_KEY_FLY = 19;
	    public static final int COMMAND_ONE_KEY_BACK = 20;
	    public static final int COMMAND_SELF_TIMER = 32;
	    public static final int COMMAND_PTZ_FPV = 48;
	    public static final int COMMAND_CONTROLLER_VOLTAGE = 172;
	    private int command;
	    private byte[] requestData;
	    public FlyCommandUpRequest.OnResult onFinishedRunnable;
	    /**
	     * Number of times the frame is sent in one write: 1 by default and 3 after
	     * resetRequestDataParamSetter. The other builders do not reset it.
	     */
	    int dataType;
	    /**
	     * Set by parse from the socket result; isSuccess is false whenever it is true.
	     */
	    boolean failed;
	    private UavManager.FlyCommandDownRequest downRequest;
    
	    public FlyCommandUpRequest() {
	        this.dataType = 1;
	        this.command = -1;
	    }
    
	    public void setOnResultListener(final FlyCommandUpRequest.OnResult onFinishedRunnable) {
	        this.onFinishedRunnable = onFinishedRunnable;
	    }
    
	    public void notifyFinished() {
	        if (this.onFinishedRunnable != null) {
	            this.onFinishedRunnable.onFinished(this.isSuccess());
	        }
	    }
    
	    /**
	     * Records the send result and hands the bytes read to the reply request, which parses them
	     * and then notifies its own listener.
	     */
	    public void parse(final boolean failed, final byte[] array) {
	        this.failed = failed;
	        if (this.downRequest != null) {
	            this.downRequest.parse(failed, array);
	            this.downRequest.notifyFinished();
	        }
	    }
    
	    // Frame starts with marker byte 160, then total length, then the command code.
	    private void writeHeader() {
	        // For example, a 21-byte waypoint frame starts A0 15 0C.
	        if (this.requestData != null && this.requestData.length >= 2) {
	            this.requestData[0] = UtilsBytes.intBitsToBytes1(160)[0];
	            this.requestData[1] = UtilsBytes.intBitsToBytes1(this.requestData.length)[0];
	            this.requestData[2] = UtilsBytes.intBitsToBytes1(this.command)[0];
	        }
	    }
    
	    // Same layout as writeHeader, but with marker byte 161.
	    private void writeResponseHeader() {
	        // Used only by the voltage builder, giving A1 04 AC for its 4-byte frame.
	        if (this.requestData != null && this.requestData.length >= 2) {
	            this.requestData[0] = UtilsBytes.intBitsToBytes1(161)[0];
	            this.requestData[1] = UtilsBytes.intBitsToBytes1(this.requestData.length)[0];
	            this.requestData[2] = UtilsBytes.intBitsToBytes1(this.command)[0];
	        }
	    }
    
	    /**
	     * 24 bytes: header, ten 2-byte channels at offsets 3, 5 and so on up to 21, then the
	     * checksum at 23. No reply is awaited.
	     */
	    public FlyCommandUpRequest resetRequestDataFlyParams(final FlyCommandUpRequest.ControllerParams params) {
	        this.downRequest = null;
	        this.command = 1;
	        this.requestData = new byte[24];
	        this.writeHeader();
	        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel1), 0, this.requestData, 3, 2);
	        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel2), 0, this.requestData, 5, 2);
	        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel3), 0, this.requestData, 7, 2);
	        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel4), 0, this.requestData, 9, 2);
	        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel5), 0, this.requestData, 11, 2);
	        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel6), 0, this.requestData, 13, 2);
	        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel7), 0, this.requestData, 15, 2);
	        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel8), 0, this.requestData, 17, 2);
	        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel9), 0, this.requestData, 19, 2);
	        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel10), 0, this.requestData, 21, 2);
	        this.writeChecksum();
	        return this;
	    }
    
	    /**
	     * 20 bytes: four floats at offsets 3, 7, 11 and 15, then the checksum at 19. No reply is
	     * awaited.
	     */
	    public FlyCommandUpRequest resetRequestDataFlyPoint(final FlyCommandUpRequest.FlyPoint point) {
	        this.downRequest = null;
	        this.command = 2;
	        this.requestData = new byte[20];
	        this.writeHeader();
	        System.arraycopy(UtilsBytes.floatToBytes(point.latitude), 0, this.requestData, 3, 4);
	        System.arraycopy(UtilsBytes.floatToBytes(point.longitude), 0, this.requestData, 7, 4);
	        System.arraycopy(UtilsBytes.floatToBytes(point.altitude), 0, this.requestData, 11, 4);
	        System.arraycopy(UtilsBytes.floatToBytes(point.speed), 0, this.requestData, 15, 4);
	        this.writeChecksum();
	        return this;
	    }
    
	    /**
	     * 21 bytes: the FlyPoint floats at offsets 3 to 18, mode at 19 and the checksum at 20. A
	     * reply request with the default ack command 0 is attached, so success needs a 5-byte ack
	     * with status 0.
	     */
	    public FlyCommandUpRequest resetRequestDataFollowMe(final FlyCommandUpRequest.FollowMe me) {
	        this.downRequest = new UavManager.FlyCommandDownRequest();
	        this.command = 3;
	        this.requestData = new byte[21];
	        this.writeHeader();
	        System.arraycopy(UtilsBytes.floatToBytes(me.latitude), 0, this.requestData, 3, 4);
	        System.arraycopy(UtilsBytes.floatToBytes(me.longitude), 0, this.requestData, 7, 4);
	        System.arraycopy(UtilsBytes.floatToBytes(me.altitude), 0, this.requestData, 11, 4);
	        System.arraycopy(UtilsBytes.floatToBytes(me.speed), 0, this.requestData, 15, 4);
	        this.requestData[19] = UtilsBytes.intBitsToBytes1(me.mode)[0];
	        this.writeChecksum();
	        return this;
	    }
    
	    /**
	     * 4 bytes: header and checksum only.
	     */
	    public FlyCommandUpRequest resetRequestDataGyroClear() {
	        this.downRequest = null;
	        this.command = 4;
	        this.requestData = new byte[4];
	        this.writeHeader();
	        this.writeChecksum();
	        return this;
	    }
    
	    /**
	     * 5 bytes: value at offset 3 and the checksum at 4.
	     */
	    public FlyCommandUpRequest resetRequestDataCheckMagnetic(final FlyCommandUpRequest.CheckMagnetic magnetic) {
	        this.downRequest = null;
	        this.command = 5;
	        this.requestData = new byte[5];
	        this.writeHeader();
	        this.requestData[3] = UtilsBytes.intBitsToBytes1(magnetic.value)[0];
	        this.writeChecksum();
	        return this;
	    }
    
	    /**
	     * 21 bytes: the 1-based index at 3, latitude and longitude as floats at 4 and 8, height in
	     * 4 bytes at 12, stop time in 2 bytes at 16, speed at 18, the picture flag at 19 and the
	     * checksum at 20. The reply request expects a 21-byte command 12 reply that echoes bytes 3
	     * to 19. The waypoint counts as stored only when the echo matches exactly; index 0 goes
	     * out as 1.
	     */
	    public FlyCommandUpRequest resetRequestDataFlyWayPointUp(final Context context, final FlyCommandUpRequest.FlyWayPointUp up) {
	        this.downRequest = new UavManager.FlyCommandDownRequest();
	        this.downRequest.setFlyWayPointUp(context, up);
	        this.downRequest.setCommand(12);
	        this.downRequest.setResponseLength(21);
	        this.command = 12;
	        this.requestData = new byte[21];
	        this.writeHeader();
	        this.requestData[3] = UtilsBytes.intBitsToBytes1(up.index + 1)[0];
	        final LatLng latLng = up.getLatLng();
	        // Coordinates are narrowed to float, and the echo check in FlyCommandDownRequest
	        // compares those same float bytes.
	        System.arraycopy(UtilsBytes.floatToBytes((float)latLng.latitude), 0, this.requestData, 4, 4);
	        System.arraycopy(UtilsBytes.floatToBytes((float)latLng.longitude), 0, this.requestData, 8, 4);
	        System.arraycopy(UtilsBytes.intBitsToBytes(up.height), 0, this.requestData, 12, 4);
	        System.arraycopy(UtilsBytes.intBitsToBytes2(up.stopTime), 0, this.requestData, 16, 2);
	        this.requestData[18] = UtilsBytes.intBitsToBytes1(up.speed)[0];
	        this.requestData[19] = UtilsBytes.intBitsToBytes1(up.takePicture)[0];
	        this.writeChecksum();
	        return this;
	    }
    
	    /**
	     * Reply request for command 172 with a 6-byte reply; see getControllerVoltage for what is
	     * actually written.
	     */
	    public FlyCommandUpRequest resetRequestDataControllerVoltage() {
	        this.downRequest = new UavManager.FlyCommandDownRequest();
	        this.downRequest.setCommand(172);
	        this.downRequest.setResponseLength(6);
	        this.command = 172;
	        this.requestData = new byte[4];
	        this.writeResponseHeader();
	        this.writeChecksum();
	        return this;
	    }
    
	    /**
	     * 22 bytes: the position floats at 3 and 7, the six switch bytes at 11 to 16, bytes 17 to
	     * 20 left at 0, and the checksum at 21.
	     */
	    public FlyCommandUpRequest resetRequestDataSelfTimer(final FlyCommandUpRequest.SelfTimer timer) {
	        this.downRequest = null;
	        this.command = 32;
	        this.requestData = new byte[22];
	        this.writeHeader();
	        System.arraycopy(UtilsBytes.floatToBytes(timer.getLatitude()), 0, this.requestData, 3, 4);
	        System.arraycopy(UtilsBytes.floatToBytes(timer.getLongitude()), 0, this.requestData, 7, 4);
	        this.requestData[11] = UtilsBytes.intBitsToBytes1(timer.rotateLeft)[0];
	        this.requestData[12] = UtilsBytes.intBitsToBytes1(timer.rotateRight)[0];
	        this.requestData[13] = UtilsBytes.intBitsToBytes1(timer.forward)[0];
	        this.requestData[14] = UtilsBytes.intBitsToBytes1(timer.backOff)[0];
	        this.requestData[15] = UtilsBytes.intBitsToBytes1(timer.selfRound)[0];
	        this.requestData[16] = UtilsBytes.intBitsToBytes1(timer.followMe)[0];
	        this.writeChecksum();
	        return this;
	    }
    
	    /**
	     * 22 bytes: the on/off value at 3, zeros up to the checksum at 21. The reply request uses
	     * command 48 and the default 5-byte ack.
	     */
	    public FlyCommandUpRequest resetRequestDataPtzFpv(final FlyCommandUpRequest.PtzFpv fpv) {
	        this.downRequest = new UavManager.FlyCommandDownRequest();
	        this.downRequest.setCommand(48);
	        this.command = 48;
	        this.requestData = new byte[22];
	        this.writeHeader();
	        this.requestData[3] = UtilsBytes.intBitsToBytes1(fpv.getValue())[0];
	        this.writeChecksum();
	        return this;
	    }
    
	    /**
	     * 7 bytes: the low byte of the count repeated at 3, 4 and 5, then the checksum at 6.
	     */
	    public FlyCommandUpRequest resetRequestDataFlyWayPointUpNumber(final FlyCommandUpRequest.FlyWayPointUpNumber number) {
	        this.downRequest = null;
	        this.command = 13;
	        this.requestData = new byte[7];
	        this.writeHeader();
	        this.requestData[3] = UtilsBytes.intBitsToBytes1(number.number)[0];
	        this.requestData[4] = UtilsBytes.intBitsToBytes1(number.number)[0];
	        this.requestData[5] = UtilsBytes.intBitsToBytes1(number.number)[0];
	        this.writeChecksum();
	        return this;
	    }
    
	    /**
	     * Same 7-byte layout with a fixed value in bytes 3 to 5; the argument carries no data.
	     */
	    public FlyCommandUpRequest resetRequestDataFlyWayPointStart(final FlyCommandUpRequest.FlyWayPointStart start) {
	        this.downRequest = null;
	        this.command = 14;
	        this.requestData = new byte[7];
	        this.writeHeader();
	        this.requestData[3] = UtilsBytes.intBitsToBytes1(122)[0];
	        this.requestData[4] = UtilsBytes.intBitsToBytes1(122)[0];
	        this.requestData[5] = UtilsBytes.intBitsToBytes1(122)[0];
	        this.writeChecksum();
	        return this;
	    }
    
	    /**
	     * Same 7-byte layout as the start command, with its own fixed value under command 11.
	     */
	    public FlyCommandUpRequest resetRequestDataFlyWayPointStop(final FlyCommandUpRequest.FlyWayPointStop stop) {
	        this.downRequest = null;
	        this.command = 11;
	        this.requestData = new byte[7];
	        this.writeHeader();
	        this.requestData[3] = UtilsBytes.intBitsToBytes1(99)[0];
	        this.requestData[4] = UtilsBytes.intBitsToBytes1(99)[0];
	        this.requestData[5] = UtilsBytes.intBitsToBytes1(99)[0];
	        this.writeChecksum();
	        return this;
	    }
    
	    /**
	     * 13 bytes: code at 3, the eight data bytes at 4 to 11 and the checksum at 12. It also
	     * sets dataType to 3, so the frame is sent three times.
	     */
	    public FlyCommandUpRequest resetRequestDataParamSetter(final FlyCommandUpRequest.ParamSetter setter) {
	        this.downRequest = null;
	        this.command = 15;
	        this.dataType = 3;
	        this.requestData = new byte[13];
	        this.writeHeader();
	        this.requestData[3] = UtilsBytes.intBitsToBytes1(setter.code)[0];
	        System.arraycopy(setter.data, 0, this.requestData, 4, 8);
	        this.writeChecksum();
	        return this;
	    }
    
	    /**
	     * Same 24-byte channel layout as resetRequestDataFlyParams, under command 16.
	     */
	    public FlyCommandUpRequest resetRequestDataDrive(final FlyCommandUpRequest.Drive drive) {
	        this.downRequest = null;
	        this.command = 16;
	        this.requestData = new byte[24];
	        this.writeHeader();
	        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel1), 0, this.requestData, 3, 2);
	        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel2), 0, this.requestData, 5, 2);
	        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel3), 0, this.requestData, 7, 2);
	        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel4), 0, this.requestData, 9, 2);
	        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel5), 0, this.requestData, 11, 2);
	        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel6), 0, this.requestData, 13, 2);
	        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel7), 0, this.requestData, 15, 2);
	        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel8), 0, this.requestData, 17, 2);
	        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel9), 0, this.requestData, 19, 2);
	        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel10), 0, this.requestData, 21, 2);
	        this.writeChecksum();
	        return this;
	    }
    
	    /**
	     * 4-byte frame with a reply request for command 10, checked as the default 5-byte ack.
	     */
	    public FlyCommandUpRequest resetRequestDataCheckController() {
	        this.downRequest = new UavManager.FlyCommandDownRequest();
	        this.downRequest.setCommand(10);
	        this.command = 10;
	        this.requestData = new byte[4];
	        this.writeHeader();
	        this.writeChecksum();
	        return this;
	    }
    
	    // The last byte of the frame holds the checksum.
	    private void writeChecksum() {
	        // getCheckSum receives the whole array, so each builder calls this only after every
	        // other byte has been set.
	        if (this.requestData != null && this.requestData.length != 0) {
	            this.requestData[this.requestData.length - 1] = UtilsBytes.getCheckSum(this.requestData);
	        }
	    }
    
	    /**
	     * A failed send is always false. With no reply request, a completed send is true;
	     * otherwise the reply request decides.
	     */
	    public boolean isSuccess() {
	        if (this.failed) {
	            return false;
	        }
	        if (this.downRequest == null) {
	            return true;
	        }
	        return this.downRequest.isSuccess();
	    }
    
	    public int getCommand() {
	        return this.command;
	    }
    
	    public byte[] getRequestData() {
	        return this.requestData;
	    }
    
	    public UavManager.FlyCommandDownRequest getFlyCommandDownRequest() {
	        return this.downRequest;
	    }

	    /**
	     * Told whether a request succeeded: the send worked and, when a reply was awaited, the
	     * reply says so.
	     */
	    public static interface OnResult {
	        public void onFinished(boolean success);
	    }

	    /**
	     * The ten stick/switch channels of the remote controller, sent as 2-byte values.
	     */
	    public static class ControllerParams {
	        /**
	         * Each channel goes out as 2 bytes from UtilsBytes.intBitsToInts2.
	         */
	        public int channel1;
	        public int channel2;
	        public int channel3;
	        public int channel4;
	        public int channel5;
	        public int channel6;
	        public int channel7;
	        public int channel8;
	        public int channel9;
	        public int channel10;
	    }

	    /**
	     * Same channels as ControllerParams, sent under the drive command.
	     */
	    public static class Drive extends ControllerParams {
	    }

	    /**
	     * Point to fly to. Altitude and speed left at 0 keep the aircraft's own.
	     */
	    public static class FlyPoint {
	        public float latitude;
	        public float longitude;
	        public float altitude;
	        public float speed;

	        /**
	         * Sets the position only; altitude and speed keep their values.
	         */
	        public void setDatas(float latitude, float longitude) {
	            this.latitude = latitude;
	            this.longitude = longitude;
	        }
	    }

	    public static class FollowMe extends FlyPoint {
	        /**
	         * Sent as one byte after the four FlyPoint floats.
	         */
	        public int mode;
	    }

	    /**
	     * value 1 starts the compass calibration.
	     */
	    public static class CheckMagnetic {
	        public int value = 1;
	    }

	    /**
	     * One waypoint of a route. It keeps the Google/WGS-84 point, or the Baidu point when it was
	     * set on the Baidu map, and is saved as JSON with the route.
	     */
	    public static class FlyWayPointUp extends UtilsJson.JsonBase {
	        /**
	         * Starting height in metres for a new waypoint.
	         */
	        public static final int DEFAULT_HEIGHT = 30;
	        public int index;
	        public LatLng latLng;
	        public com.baidu.mapapi.model.LatLng latLngAmap;
	        /** metres above the take-off point */
	        public int height = DEFAULT_HEIGHT;
	        /** seconds to hover at the point */
	        public int stopTime;
	        /** m/s */
	        public int speed;
	        /** 1 takes a picture at the point */
	        public int takePicture;

	        /**
	         * The speed starts at the horizontal speed set for the maps.
	         */
	        public FlyWayPointUp(Context context) {
	            this.speed = MapsManager.getInstance().getHorizontalSpeed(context);
	        }

	        /**
	         * The WGS-84 point: the Google one, else the Baidu one converted.
	         */
	        public LatLng getLatLng() {
	            if (this.latLng != null) {
	                return this.latLng;
	            }
	            return MapsManager.transBaiduToWgs(this.latLngAmap);
	        }
	    }

	    public static class FlyWayPointUpNumber {
	        /**
	         * Only the low byte is sent, so 256 waypoints would go out as 0.
	         */
	        public int number;
	    }

	    public static class FlyWayPointStart {
	    }

	    public static class FlyWayPointStop {
	    }

	    /**
	     * The self-timer state sent every second: the phone's position and 0/1 switches.
	     */
	    public static class SelfTimer {
	        /**
	         * Each switch goes out as one byte; the checks below treat any nonzero value as on.
	         */
	        public int rotateLeft;
	        public int rotateRight;
	        public int forward;
	        public int backOff;
	        public int selfRound;
	        public int followMe;
	        private float latitude;
	        private float longitude;

	        /**
	         * Takes the phone's last WGS-84 position.
	         */
	        public void resetLatlng(Context context) {
	            Location location = LocationsManager.getInstance().getLastCurrentLocationWgs(context);
	            // Narrowed to float, as the frame carries it.
	            this.latitude = (float) location.getLatitude();
	            this.longitude = (float) location.getLongitude();
	        }

	        public float getLatitude() {
	            return latitude;
	        }

	        public float getLongitude() {
	            return longitude;
	        }

	        public boolean isFollowMe() {
	            return followMe != 0;
	        }

	        public boolean isSelfRound() {
	            return selfRound != 0;
	        }
	    }

	    public static enum PtzFpv {
	        OFF(0), ON(1);
	        /**
	         * Sent as one byte at offset 3 of the PTZ FPV frame.
	         */
	        private final int value;

	        private PtzFpv(int value) {
	            this.value = value;
	        }

	        public int getValue() {
	            return value;
	        }
	    }

	    /**
	     * A flight parameter: code 1 is the horizontal speed (m/s in data[0]).
	     */
	    public static class ParamSetter {
	        public int code;
	        /**
	         * All eight bytes are copied into the frame; unused ones stay 0.
	         */
	        public byte[] data = new byte[8];
	    }
	}

	/**
	 * Telemetry of the drone, from the 98-byte frames it streams to UDP 6800. Multi-byte values
	 * are little-endian (as UtilsBytes); positions are WGS-84.
	 * <pre>
	 * offset size type  field
	 *  0      1   u8    0x0A header
	 *  1      1   u8    0x62 frame length (98)
	 *  2      1   u8    0x01 frame type (telemetry)
	 *  3      2   u16   flight controller firmware version (0 = unknown)
	 *  5      4   i32   aircraft latitude, 1e-7 degree
	 *  9      4   i32   aircraft longitude, 1e-7 degree
	 * 13      4   i32   home (fly-back point) latitude, 1e-7 degree
	 * 17      4   i32   home longitude, 1e-7 degree
	 * 21      2   i16   height above home, 0.1 m
	 * 23      2   u16   horizontal speed, 0.1 m/s
	 * 25      2   u16   heading, 0.1 degree, 0..3599, 0 = north, clockwise
	 * 27      2   i16   roll, 0.1 degree, -1800..1800
	 * 29      2   i16   pitch, 0.1 degree, -1800..1800
	 * 31      1   u8    GPS satellites in use
	 * 32      1   u8    battery, percent 0..100
	 * 33      2   u16   flight time so far, s
	 * 35      2   u16   flight time left on the battery, s
	 * 37      1   u8    Wi-Fi link quality, percent 0..100
	 * 38      1   u8    fly mode (MapsManager.FlyMode value: 0 gesture, 1 GPS, 2 waypoints,
	 *                   3 headless, 4 point, 11 back)
	 * 39      1   u8    gears mode (MapsManager.FlyGearsMode value: 0, 2, 3)
	 * 40      1   u8    PTZ status (MapsManager.PtzStatus value: 0 normal, 1 no PTZ,
	 *                   2 not connected, 3 clamp not removed, 4 other)
	 * 41      1   u8    state bits: 0 GPS fix valid, 1 battery low, 2 battery very low,
	 *                   3 follow-me on, 4 self-rotation (orbit) on, 5 self-picture on,
	 *                   6 first waypoint passed
	 * 42      1   u8    warning bits: 0 PTZ error, 1 compass error, 2 GPS error,
	 *                   3 no-fly district
	 * 43      2   u16   orbit radius, 0.1 m
	 * 45      2   u16   orbit speed, 0.01 m/s
	 * 47      2   u16   follow-me distance, 0.1 m
	 * 49      1   u8    vibration (shock) rate, 0..100
	 * 50      1   u8    sway (rock) rate, 0..100
	 * 51     46         reserved, 0
	 * 97      1   u8    checksum: low 8 bits of the sum of bytes 0..96
	 * </pre>
	 */
	public static class FlyParams {
		/**
		 * Frame size checked by parseData; parseSocketData cuts frames of the same size.
		 */
		public static final int FRAME_LENGTH = 98;
		// The radar view shows the aircraft up to this distance (m) from the phone.
		private static final double RADAR_RANGE = 500.0;

		/**
		 * valid is set only by a successful parseData and cleared by reset. newData is set by
		 * receiveRequestAllData for valid frames and left for readers to clear.
		 */
		private boolean valid;
		private boolean newData;
		private int version;
		private double uavLatitude;
		private double uavLongitude;
		private double homeLatitude;
		private double homeLongitude;
		private double height;
		private double speed;
		private double direction;
		private double roll;
		private double pitch;
		private int gpsNumber;
		private int batteryP;
		private long flyTime;
		private long flyTimeLeft;
		private int wifiStrength;
		/**
		 * Starts at, and is reset to, the GPS mode value.
		 */
		private int flyMode = MapsManager.FlyMode.MODE_1_GPS.getValue();
		private int gearsMode;
		private int ptzStatus;
		private int stateBits;
		private int warningBits;
		private double rotationRadius;
		private double rotationSpeed;
		private double followMeDistance;
		private int shockRate;
		private int rockRate;

		/**
		 * Byte readers for little-endian fields at offset o. Masking with 0xFF undoes Java's
		 * signed bytes.
		 */
		private static int u8(byte[] d, int o) {
			return d[o] & 0xFF;
		}

		private static int u16(byte[] d, int o) {
			return (d[o] & 0xFF) | ((d[o + 1] & 0xFF) << 8);
		}

		/**
		 * The cast to short restores the sign. Bytes 0C FE give 0xFE0C = 65036, which is -500, so
		 * a height field holding them reads -50.0 m.
		 */
		private static int i16(byte[] d, int o) {
			return (short) u16(d, o);
		}

		/**
		 * The high half, shifted left by 16, fills the sign bit directly. Bytes 07 D3 8D 12 give
		 * 0x128DD307 = 311284487, which is 31.1284487 degrees after dividing by 1e7.
		 */
		private static int i32(byte[] d, int o) {
			return u16(d, o) | (u16(d, o + 2) << 16);
		}

		/**
		 * False, with nothing changed, for anything but a telemetry frame with a good checksum.
		 */
		public synchronized boolean parseData(byte[] data) {
			// The three header bytes are checked again, so frames not cut by parseSocketData meet
			// the same test. receiveRequestAllData resets the telemetry itself when this returns
			// false.
			if (data == null || data.length != FRAME_LENGTH || data[0] != 0x0A
					|| u8(data, 1) != FRAME_LENGTH || data[2] != 0x01
					|| UtilsBytes.checkSumFailed(data)) {
				return false;
			}
			version = u16(data, 3);
			uavLatitude = i32(data, 5) / 1e7;
			uavLongitude = i32(data, 9) / 1e7;
			homeLatitude = i32(data, 13) / 1e7;
			homeLongitude = i32(data, 17) / 1e7;
			height = i16(data, 21) / 10.0;
			speed = u16(data, 23) / 10.0;
			direction = u16(data, 25) / 10.0;
			roll = i16(data, 27) / 10.0;
			pitch = i16(data, 29) / 10.0;
			gpsNumber = u8(data, 31);
			// Values above 100 are capped, so 120 shows as 100.
			batteryP = Math.min(100, u8(data, 32));
			// kept in ms, as the screens show them (UtilsTime.getTimeString, the route confirm)
			flyTime = u16(data, 33) * 1000L;
			flyTimeLeft = u16(data, 35) * 1000L;
			wifiStrength = Math.min(100, u8(data, 37));
			flyMode = u8(data, 38);
			gearsMode = u8(data, 39);
			ptzStatus = u8(data, 40);
			stateBits = u8(data, 41);
			warningBits = u8(data, 42);
			rotationRadius = u16(data, 43) / 10.0;
			// Hundredths, unlike the tenths used elsewhere: 150 reads as 1.5 m/s.
			rotationSpeed = u16(data, 45) / 100.0;
			followMeDistance = u16(data, 47) / 10.0;
			shockRate = u8(data, 49);
			rockRate = u8(data, 50);
			valid = true;
			return true;
		}

		/**
		 * Back to "no telemetry"; the positions then come from the last ones kept by MapsManager.
		 */
		public synchronized void reset() {
			valid = false;
			newData = false;
			version = 0;
			uavLatitude = 0;
			uavLongitude = 0;
			homeLatitude = 0;
			homeLongitude = 0;
			height = 0;
			speed = 0;
			direction = 0;
			roll = 0;
			pitch = 0;
			gpsNumber = 0;
			batteryP = 0;
			flyTime = 0;
			flyTimeLeft = 0;
			wifiStrength = 0;
			flyMode = MapsManager.FlyMode.MODE_1_GPS.getValue();
			gearsMode = 0;
			ptzStatus = 0;
			stateBits = 0;
			warningBits = 0;
			rotationRadius = 0;
			rotationSpeed = 0;
			followMeDistance = 0;
			shockRate = 0;
			rockRate = 0;
		}

		/**
		 * With a GPS fix the aircraft and home positions become the last known ones.
		 */
		public void update(Context context) {
			// Positions are stored only with a GPS fix, so a frame without a fix keeps the last
			// fixed positions.
			if (context != null && isValid() && isGpsValid()) {
				MapsManager.getInstance().setLastUavLatlng(new LatLng(uavLatitude, uavLongitude), context, false);
				MapsManager.getInstance().setLastFlyBackLatlng(new LatLng(homeLatitude, homeLongitude), context, false);
			}
		}

		/**
		 * The route length runs from the aircraft, so it follows it.
		 */
		public void afterUpdate(Context context) {
			// Only an activity context updates the route length.
			if (context instanceof FragmentActivity) {
				UavManager.getInstance().resetRouteLength((FragmentActivity) context);
			}
		}

		public boolean isValid() {
			return valid;
		}

		public boolean isNewData() {
			return newData;
		}

		public void setNewData(boolean newData) {
			this.newData = newData;
		}

		public int getVersion() {
			return version;
		}

		/**
		 * Live position when the frame is valid and has a GPS fix, otherwise the last stored one.
		 */
		public LatLng getMyUav(Context context) {
			if (isValid() && isGpsValid()) {
				return new LatLng(uavLatitude, uavLongitude);
			}
			return MapsManager.getInstance().getLastUavLatlng(context);
		}

		public LatLng getFlyBackPoint(Context context) {
			if (isValid() && isGpsValid()) {
				return new LatLng(homeLatitude, homeLongitude);
			}
			return MapsManager.getInstance().getLastFlyBackLatlng(context);
		}

		public double getHeight() {
			return height;
		}

		public double getSpeed() {
			return speed;
		}

		/**
		 * Metres from the phone to the aircraft.
		 */
		public double getDistanceFromMyLocation(FragmentActivity activity) {
			// The aircraft position falls back as in getMyUav; the phone's position comes from
			// LocationsManager in WGS-84.
			LatLng uav = getMyUav(activity);
			Location me = LocationsManager.getInstance().getLastCurrentLocationWgs(activity);
			return new UtilsMaps.Transform().getDistance(me.getLatitude(), me.getLongitude(),
					uav.latitude, uav.longitude);
		}

		/**
		 * Metres from the home point to the aircraft; 0 without a GPS fix.
		 */
		public double getFlyPointDistance() {
			// Returns 0 here rather than using stored positions, unlike getFlyBackPoint.
			if (!isValid() || !isGpsValid()) {
				return 0;
			}
			return new UtilsMaps.Transform().getDistance(homeLatitude, homeLongitude, uavLatitude, uavLongitude);
		}

		/**
		 * Reads the value computed by resetRouteLength; nothing is recomputed here.
		 */
		public double getWayPointsRouteLength() {
			return UavManager.getInstance().routeLength;
		}

		/**
		 * The aircraft seen from the phone on the radar: x east, y north, in RADAR_RANGE units,
		 * kept inside the unit circle.
		 */
		public PointF getFlyPositionPoint(FragmentActivity activity) {
			// North and east are measured separately, along the aircraft's meridian and parallel,
			// and signed by which side of the phone the aircraft is on. They are then scaled by
			// RADAR_RANGE and pulled back onto the circle when outside it. 300 m east and 400 m
			// north give (0.6, 0.8); 600 m east and 800 m north give r = 2 and also (0.6, 0.8).
			LatLng uav = getMyUav(activity);
			Location me = LocationsManager.getInstance().getLastCurrentLocationWgs(activity);
			UtilsMaps.Transform transform = new UtilsMaps.Transform();
			double north = transform.getDistance(me.getLatitude(), uav.longitude, uav.latitude, uav.longitude);
			double east = transform.getDistance(uav.latitude, me.getLongitude(), uav.latitude, uav.longitude);
			if (uav.latitude < me.getLatitude()) {
				north = -north;
			}
			if (uav.longitude < me.getLongitude()) {
				east = -east;
			}
			double x = east / RADAR_RANGE;
			double y = north / RADAR_RANGE;
			double r = Math.sqrt(x * x + y * y);
			if (r > 1) {
				x /= r;
				y /= r;
			}
			return new PointF((float) x, (float) y);
		}

		public int getGpsNumber() {
			return gpsNumber;
		}

		/**
		 * Bit 0 of the state byte; every position getter depends on it.
		 */
		public boolean isGpsValid() {
			return (stateBits & 0x01) != 0;
		}

		public long getFlyTime() {
			return flyTime;
		}

		public long getFlyTimeLeft() {
			return flyTimeLeft;
		}

		/**
		 * Share of the battery's flight time used, 0..100.
		 */
		public double getFlyTimePercentage() {
			// 300000 ms flown with 900000 ms left gives 25; the result is 0 when both are 0.
			long total = flyTime + flyTimeLeft;
			return total > 0 ? flyTime * 100.0 / total : 0;
		}

		public int getBatteryP() {
			return batteryP;
		}

		/**
		 * Level of the battery icon, 0..6.
		 */
		public int getBatteryIconLevel() {
			// Rounds to the nearest level: 45 % gives 2.7 and shows 3, 100 % shows 6 and 8 % shows
			// 0.
			return Math.round(batteryP * 6 / 100f);
		}

		public boolean isBatteryLow() {
			// Mask 0x06 takes bit 1 or bit 2, so a very low battery also counts as low.
			return (stateBits & 0x06) != 0;
		}

		public boolean isBatteryVeryLow() {
			return (stateBits & 0x04) != 0;
		}

		/**
		 * Level of the signal icon, 0..4.
		 */
		public int getWifiStrengthLevel5() {
			// Fifths of the link quality, capped at 4: 59 % gives 2, 100 % gives 4 rather than 5,
			// and 19 % gives 0.
			return Math.min(4, wifiStrength * 5 / 100);
		}

		public MapsManager.FlyMode getFlyMode() {
			return MapsManager.FlyMode.valueOf(flyMode);
		}

		public MapsManager.FlyGearsMode getFlyGearsMode() {
			return MapsManager.FlyGearsMode.valueOf(gearsMode);
		}

		public MapsManager.PtzStatus getPtzStatus() {
			return MapsManager.PtzStatus.valueOf(ptzStatus);
		}

		public double getFlyDirectionDegree() {
			return direction;
		}

		public double getFlyRollDegree() {
			return roll;
		}

		public double getFlyPitchDegree() {
			return pitch;
		}

		/**
		 * Bits 0 to 3 of the warning byte, in the order of the frame layout.
		 */
		public boolean isPtzErrorWarning() {
			return (warningBits & 0x01) != 0;
		}

		public boolean isMagneticErrorWarning() {
			return (warningBits & 0x02) != 0;
		}

		public boolean isGpsErrorWarning() {
			return (warningBits & 0x04) != 0;
		}

		public boolean isDistrictErrorWarning() {
			return (warningBits & 0x08) != 0;
		}

		/**
		 * Bits 3 to 6 of the state byte.
		 */
		public boolean isFollowMeMode() {
			return (stateBits & 0x08) != 0;
		}

		public boolean isSelfRotationMode() {
			return (stateBits & 0x10) != 0;
		}

		public boolean isSelfPictureMode() {
			return (stateBits & 0x20) != 0;
		}

		public boolean isFlyOverFirstWayPoint() {
			return (stateBits & 0x40) != 0;
		}

		/**
		 * Both compare the decoded mode enum, so they agree with getFlyMode.
		 */
		public boolean isFlyPointMode() {
			return getFlyMode() == MapsManager.FlyMode.MODE_3_POINT;
		}

		public boolean isFlyWayPointsMode() {
			return getFlyMode() == MapsManager.FlyMode.MODE_5_WAY_POINTS;
		}

		/**
		 * Already scaled in parseData: metres, metres per second and metres.
		 */
		public double getRotationRadius() {
			return rotationRadius;
		}

		public double getRotationSpeed() {
			return rotationSpeed;
		}

		public double getFollowMeDistance() {
			return followMeDistance;
		}

		public int getShockRate() {
			return shockRate;
		}

		public int getRockRate() {
			return rockRate;
		}
	}

	/**
	 * Asks the flight controller (TCP 6666) for a reply, sent after the command frames of a
	 * FlyCommandUpRequest or on its own. Frames, little-endian, last byte the UtilsBytes checksum:
	 * <pre>
	 * request  (getRequestData)      A2 04 cmd ck
	 * request  (getRequestData1A)    A1 04 cmd ck     remote controller side (voltage, cmd 172)
	 * request  (getRequestErrorData) A2 04 EE ck      error log
	 * reply                          marker len cmd payload... ck   (marker as in the request)
	 *   cmd 0 (ack, the default), 10, 48:  A2 05 cmd status ck       status 0 = done
	 *   cmd 12 (waypoint):  A2 15 0C + bytes 3..19 of the waypoint frame echoed + ck;
	 *                       success when they equal the waypoint sent
	 *   cmd 172 (voltage):  A1 06 AC raw(u16) ck                     raw ADC 1..1023,
	 *                       volts = raw * 4.5 / 1024
	 *   cmd 0xEE (errors):  A2 len EE error bytes... ck              any length
	 * </pre>
	 */
	public static class FlyCommandDownRequest {
		/**
		 * parse accepts a reply with either marker, whichever one the request used.
		 */
		public static final int MARKER = 0xA2;
		public static final int MARKER_1A = 0xA1;
		/**
		 * Command 0 is the plain acknowledgement and the default of every new request.
		 */
		public static final int COMMAND_ACK = 0;
		public static final int COMMAND_ERROR_LOGS = 0xEE;

		/**
		 * Told when the reply has been parsed; success as isSuccess.
		 */
		public static interface OnResult {
			public void onFinished(boolean success);
		}

		/**
		 * Result of one parse: valid with the checked frame, plus the voltage reading for command
		 * 172. Every parse replaces the Response with a new one.
		 */
		public static class Response {
			boolean valid;
			byte[] frame;
			Response.ControllerVoltage controllerVoltage;

			/**
			 * Null unless a voltage reply with a reading came.
			 */
			public Response.ControllerVoltage getControllerVoltage() {
				return controllerVoltage;
			}

			/**
			 * Holds the raw reading; 512, for example, is 512 * 4.5 / 1024 = 2.25 V.
			 */
			public static class ControllerVoltage {
				private final int voltage;

				public ControllerVoltage(int voltage) {
					this.voltage = voltage;
				}

				/**
				 * Raw 10-bit reading; volts = raw * 4.5 / 1024.
				 */
				public int getVoltage() {
					return voltage;
				}
			}
		}

		private int command = COMMAND_ACK;
		// 0 takes a reply of any length.
		private int responseLength = 5;
		/**
		 * Set only for waypoint requests; isSuccess compares the reply against it.
		 */
		private byte[] expectedWayPoint;
		/**
		 * Starts true, so isSuccess is false until parse has run after a successful send.
		 */
		private boolean failed = true;
		private Response response = new Response();
		private OnResult onResult;

		public void setCommand(int command) {
			this.command = command;
		}

		public int getCommand() {
			return command;
		}

		public void setResponseLength(int responseLength) {
			this.responseLength = responseLength;
		}

		/**
		 * Keeps bytes 3..19 of the waypoint frame, which the reply must echo.
		 */
		public void setFlyWayPointUp(Context context, FlyCommandUpRequest.FlyWayPointUp up) {
			// The same bytes, in the same order and encoding, as offsets 3 to 19 of the frame
			// resetRequestDataFlyWayPointUp builds, so a byte-by-byte comparison works.
			byte[] e = new byte[17];
			e[0] = UtilsBytes.intBitsToBytes1(up.index + 1)[0];
			LatLng latLng = up.getLatLng();
			System.arraycopy(UtilsBytes.floatToBytes((float) latLng.latitude), 0, e, 1, 4);
			System.arraycopy(UtilsBytes.floatToBytes((float) latLng.longitude), 0, e, 5, 4);
			System.arraycopy(UtilsBytes.intBitsToBytes(up.height), 0, e, 9, 4);
			System.arraycopy(UtilsBytes.intBitsToBytes2(up.stopTime), 0, e, 13, 2);
			e[15] = UtilsBytes.intBitsToBytes1(up.speed)[0];
			e[16] = UtilsBytes.intBitsToBytes1(up.takePicture)[0];
			this.expectedWayPoint = e;
		}

		/**
		 * Four bytes: marker, length 4, command, checksum; for command 48 that is A2 04 30 ck.
		 */
		private static byte[] frame(int marker, int command) {
			byte[] data = new byte[4];
			data[0] = UtilsBytes.intBitsToBytes1(marker)[0];
			data[1] = UtilsBytes.intBitsToBytes1(data.length)[0];
			data[2] = UtilsBytes.intBitsToBytes1(command)[0];
			UtilsBytes.resetCheckSum(data);
			return data;
		}

		public byte[] getRequestData() {
			return frame(MARKER, command);
		}

		public byte[] getRequestData1A() {
			return frame(MARKER_1A, command);
		}

		/**
		 * Turns this request into the error log request.
		 */
		public byte[] getRequestErrorData() {
			// Changes this request's state before building the frame. Later getRequestData calls
			// keep the error command until setCommand and setResponseLength change it.
			this.command = COMMAND_ERROR_LOGS;
			this.responseLength = 0;
			return frame(MARKER, command);
		}

		/**
		 * Looks for the reply frame to this request in the bytes read.
		 */
		public void parse(boolean failed, byte[] data) {
			// Scans every offset for the first frame that has an accepted marker and this
			// request's command, a length of at least 4 that fits in the data and equals
			// responseLength unless that is 0, and a good checksum. Other bytes, such as
			// telemetry, are skipped. For command 48, the bytes A2 05 30 00 ck give a valid
			// response with status 0. After a failed send or with no data, the response stays
			// invalid.
			this.failed = failed;
			Response r = new Response();
			if (!failed && data != null) {
				for (int i = 0; i + 4 <= data.length; i++) {
					int marker = data[i] & 0xFF;
					int len = data[i + 1] & 0xFF;
					if ((marker != MARKER && marker != MARKER_1A) || (data[i + 2] & 0xFF) != command
							|| len < 4 || i + len > data.length
							|| (responseLength > 0 && len != responseLength)) {
						continue;
					}
					byte[] f = new byte[len];
					System.arraycopy(data, i, f, 0, len);
					if (UtilsBytes.checkSumFailed(f)) {
						continue;
					}
					r.valid = true;
					r.frame = f;
					// A voltage is kept only for readings 1 to 1023; 0 or a higher value leaves
					// controllerVoltage null while the reply still counts as valid.
					if (command == FlyCommandUpRequest.COMMAND_CONTROLLER_VOLTAGE && len >= 6) {
						int raw = (f[3] & 0xFF) | ((f[4] & 0xFF) << 8);
						if (raw > 0 && raw <= 1023) {
							r.controllerVoltage = new Response.ControllerVoltage(raw);
						}
					}
					break;
				}
			}
			this.response = r;
		}

		/**
		 * A waypoint reply must echo the sent bytes exactly, and voltage and error replies succeed
		 * on any valid frame. Every other command needs status byte 0 right after the command: A2
		 * 05 30 00 ck is success, A2 05 30 01 ck is not.
		 */
		public boolean isSuccess() {
			Response r = this.response;
			if (failed || !r.valid) {
				return false;
			}
			switch (command) {
			case FlyCommandUpRequest.COMMAND_FLY_WAY_POINT_UP:
				// The echo needs at least 3 + 17 bytes of reply.
				if (expectedWayPoint == null || r.frame.length < 3 + expectedWayPoint.length) {
					return false;
				}
				for (int i = 0; i < expectedWayPoint.length; i++) {
					if (r.frame[3 + i] != expectedWayPoint[i]) {
						return false;
					}
				}
				return true;
			case FlyCommandUpRequest.COMMAND_CONTROLLER_VOLTAGE:
			case COMMAND_ERROR_LOGS:
				return true;
			default:
				return r.frame.length > 4 && r.frame[3] == 0;
			}
		}

		public Response getResponse() {
			return response;
		}

		/**
		 * The error bytes of an error log reply; null without one.
		 */
		public byte[] getErrorData() {
			// Payload between the command byte and the checksum: a 10-byte reply gives 6 error
			// bytes, and a 4-byte one an empty array.
			Response r = this.response;
			if (command != COMMAND_ERROR_LOGS || !r.valid) {
				return null;
			}
			byte[] errors = new byte[r.frame.length - 4];
			System.arraycopy(r.frame, 3, errors, 0, errors.length);
			return errors;
		}

		public void setOnResultListener(OnResult onResult) {
			this.onResult = onResult;
		}

		public void notifyFinished() {
			// The listener is called on the caller's thread with the current isSuccess.
			if (this.onResult != null) {
				this.onResult.onFinished(isSuccess());
			}
		}
	}

	/**
	 * Version of the Wi-Fi repeater, from its reply to 0x0D on TCP 6662: XML like the camera's,
	 * the version in the String element, e.g.
	 * {@code <Function><Cmd>13</Cmd><Status>0</Status><String>RPT_V1.0</String></Function>}.
	 */
	public static class RepeaterVersion extends CameraManager.CameraVersion {
	}

	/**
	 * The repeater's Wi-Fi scan, its JSON reply to 0x0B on TCP 6662:
	 * {@code {"Status":"success"|"running"|"failed","APs":[Item...]}}. The selected item is the
	 * access point the repeater is connected (or being connected) to.
	 */
	public static class WifiScanResult extends UtilsJson.JsonBase {
		/**
		 * Status string as the repeater sent it; setData may replace APs as a whole.
		 */
		public String Status;
		public ArrayList<Item> APs = new ArrayList<Item>();
		/**
		 * Transient, so it is left out of the JSON; it is set only by resetSelectedWithItem and
		 * setData.
		 */
		private transient Item selected;

		public synchronized Item getSelected() {
			return selected;
		}

		/**
		 * Null-safe form of getSelected.
		 */
		public static Item getSelectedItem(WifiScanResult result) {
			return result == null ? null : result.getSelected();
		}

		/**
		 * An item without SSID clears the selection. Status "1" (from the repeater's 0x0C reply)
		 * marks it connected.
		 */
		public synchronized void resetSelectedWithItem(Item item) {
			// A null item or one with an empty SSID clears the selection. An item whose Status is
			// not "1", such as the "Scanning" set by connectWifiScan, is selected but marked not
			// connected.
			if (item == null || TextUtils.isEmpty(item.SSID)) {
				selected = null;
			} else {
				item.connected = "1".equals(item.Status);
				selected = item;
			}
		}

		/**
		 * Takes over the other result, so views holding this object see it.
		 */
		public synchronized void setData(WifiScanResult other) {
			// The list is copied, so later changes to the other result's list do not show here,
			// but the Items themselves are shared. A null list becomes an empty one. Only this
			// object's monitor is held, not the other's.
			Status = other.Status;
			APs = other.APs != null ? new ArrayList<Item>(other.APs) : new ArrayList<Item>();
			selected = getSelectedItem(other);
		}

		/**
		 * One access point, as JSON {"SSID","PWD","Encrypt","Status","Action","Signal"}. The 0x0C
		 * reply is one Item: Status "1" connected, "0" not. The app sends an Item to connect the
		 * repeater (Action 1) or to rename it / change its key (Action 2); the repeater answers one
		 * byte, 1 for done. Signal is the strength in percent.
		 */
		public static class Item extends UtilsJson.JsonBase {
			public String SSID;
			public String PWD;
			public String Encrypt;
			public String Status;
			public int Action;
			public int Signal;
			/**
			 * Transient, so it is not sent with the item; it is set by resetSelectedWithItem.
			 */
			public transient boolean connected;

			/**
			 * Four levels by Signal percent: above 75, above 50, above 25, else the lowest. 80
			 * gives link4, 26 gives link2 and 25 gives link1.
			 */
			public int getIcon() {
				if (Signal > 75) {
					return R.drawable.wifi_link4;
				} else if (Signal > 50) {
					return R.drawable.wifi_link3;
				} else if (Signal > 25) {
					return R.drawable.wifi_link2;
				}
				return R.drawable.wifi_link1;
			}
		}
	}
}
