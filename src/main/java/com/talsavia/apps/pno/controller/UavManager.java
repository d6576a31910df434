package com.talsavia.apps.pno.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.hc.module.BackgroundData;
import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.hc.util.UtilsBytes;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.hc.util.UtilsJson;
import com.talsavia.apps.hc.util.UtilsMaps;
import com.talsavia.apps.hc.wifi.UtilsWifi;
import com.talsavia.apps.pno.MyActivity;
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

import unnamed.UavHeartBeatTask;
import unnamed.NoPtzStatusRunnable;
import unnamed.OtherPtzStatusRunnable;
import unnamed.FlyParamsRecordTask;
import unnamed.CameraCheckRunnable;
import unnamed.ErrorLogsResultListener;
import unnamed.ConnectionCheckTask;
import unnamed.RepeaterStateUpdater;
import unnamed.CameraStateUpdater;
import unnamed.WifiScanReadListener;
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
	private static UavManager instance;
	public static final String host = "192.168.2.254";
	public static final int port = 6666;
	public static final int portNoReply = 6660;
	public static final int portNoReplyTimeout = 3 * 1000;
	public static final int portParams = 6668;
	public static final int portParamsTimeout = 60 * 1000;
	public static final int portParamsUdp = 6800;
	public static final int portParamsUdpTimeout = 60 * 1000;
	public static final int portTimeout = 15 * 1000;
	public static final int portWifi = 6662;
	public static final int portWifiTimeout = 30 * 1000;
	private static final String tag = UavManager.class.getName();
	public BackgroundModule backgroundModule;
	private Context context;
	private boolean cameraConnectionNoGoodShownToast;
	private boolean cameraConnectionShownToast;
	private boolean repeaterConnectionShownToast;
	double routeLength = 0;
	public ArrayList<WayPoint> myConfirmedWayPointsValuesWeb = new ArrayList<WayPoint>();
	public ArrayList<WayPoint> myConfirmedWayPointsValues = new ArrayList<WayPoint>();
	public ArrayList<WayPoint> myConfirmedWayPointsValuesAmap = new ArrayList<WayPoint>();
	public ArrayList<WayPoint> myConfirmedZhidianWayPointsValuesWeb = new ArrayList<WayPoint>();
	public ArrayList<WayPoint> myConfirmedZhidianWayPointsValues = new ArrayList<WayPoint>();
	public ArrayList<WayPoint> myConfirmedZhidianWayPointsValuesAmap = new ArrayList<WayPoint>();
	byte[] bufferLock = new byte[0];
	byte[] receiveBuffer = new byte[0];
	private UavManager.RepeaterVersion repeaterVersion = new RepeaterVersion();
	byte wifiScanCommand = 0xb;
	byte wifiScanConnectCommand = 12;
	byte wifiScanVersionCommand = 13;
	private SocketTimeoutThread wifiScanConnectedThread;
	private SocketTimeoutThread wifiScanVersionThread;
	private UavManager.WifiScanResult wifiScanResult = new WifiScanResult();

	private void scanWifiAll()
	{
		wifiScan();
		wifiScanConnection();
	}

	private BroadcastReceiver netChangeReceiver = new UavManagerReceiver(this);
	private String currentHost = null;
	private UavManager.FlyParams flyParams = new FlyParams();
	public HashMap<String, Runnable> wifiScanListeners = new HashMap<String, Runnable>();

	private final Runnable wifiScanRunnable;

	private long wifiRefreshInterval = 1000L;

	public HashMap<String, Handler> flyParamsListeners = new HashMap<String, Handler>();
	private Runnable flyParamsRunnable;
	private long flyParamsRefreshInterval = 200L;

	private Runnable cameraRunnable;

	int missedBufferLimit = 65536;

	PrintWriter errorWriter;
	
	ArrayList<byte[]> missedData;
	FileOutputStream missedOutput;
	private long wifiScanDelay = 1500;
	long rawSocketCount;
	long rawSocketLength;
	long rawRequestCount;
	private HeartBeatTaskInterface heartBeatTask;
	
	private long flyParamsDelay = 300;
	
	private long flyParamsTimeout = 10*1000;
	
	int flyParamsBufferLimit = 65536;
	ArrayList<byte[]> flyParamsData;
	FileOutputStream flyParamsOutput;

	
	
	private long lastWifiRefreshTime;
	private long lastFlyParamsRefreshTime;
	private MapsManager.PtzStatus lastPtzStatus;
	final HashMap<String, Runnable> cameraListeners;
	public Boolean repeaterConnected;
	public Boolean cameraConnected;
	public Boolean cameraPingConnected;
	public Handler mainHandler;
	public boolean wifiScanRunning;
	public boolean wifiScanVersionRunning;
	private boolean stopWifiScan = true;
	public boolean wifiScanConnectedRunning = false;
	
	private SocketTimeoutThread mainThread;
	private SocketTimeoutThread wifiScanThread;
	private SocketTimeoutThread connectWifiThread;
	private SocketTimeoutThread setWifiThread;

	private UdpSocketTimeoutReceiveThread udpReceiveThread;
	

	private UavManager() {
		missedData = new ArrayList<byte[]>();
		flyParamsData = new ArrayList<byte[]>();
		cameraListeners = new HashMap<String, Runnable>();
		mainHandler = new Handler(Looper.getMainLooper());
		wifiScanRunnable = new PendingTasksRunner(this);
		flyParamsRunnable = new HandlerBroadcastRunnable(this);
		cameraRunnable = new CameraCheckRunnable(this);
	}

	/**
	 * Writes all six waypoint lists as JSON under fixed keys in a single commit. A null context
	 * skips saving.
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
	 * Replaces each list with its saved JSON. A missing key reads as "[]", so that list ends up
	 * empty.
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

	public void resetRouteLength(FragmentActivity activity) {
		routeLength = this.computeRouteLength(activity);
	}



	/**
	 * The route is measured from the UAV's current position through each confirmed waypoint in
	 * order, adding up each leg. An empty waypoint list gives 0. With Amap, waypoints come from
	 * the Amap list and are converted before measuring; otherwise the plain list is used.
	 */
	private synchronized double computeRouteLength(FragmentActivity activity) {
		LatLng lastLatLng = UavManager.getInstance().getFlyParams().getMyUav(activity);
		double int_dis;
		int_dis = 0.0;
		ArrayList<LatLng> wayPointsValues = null;
		UtilsMaps.Transform utilsMapsTransform = new UtilsMaps.Transform();
		if (LocationsManager.getInstance().useAmap(activity)) {
			wayPointsValues = new ArrayList<LatLng>();
			for (int i = 0; i < this.myConfirmedWayPointsValuesAmap.size(); i++) {
				WayPoint wayPoint = this.myConfirmedWayPointsValuesAmap.get(i);
				LatLng latlngAmap = wayPoint.latLngAmap;
				latlngAmap = MapsManager.transBaiduToWgs(latlngAmap);
				wayPointsValues.add(latlngAmap);
			}
		} else {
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
			double dis = utilsMapsTransform.getDistance(lastLatLng.latitude,
					lastLatLng.longitude, latLng.latitude, latLng.longitude);
			int_dis += dis;
			lastLatLng = latLng;
		}
		return int_dis;
	}

	/**
	 * The speed is truncated toward zero before conversion, so 5.9 becomes 5. Only the first byte
	 * is sent, under parameter code 1.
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
	 * Coordinates count as equal when they differ by less than 1e-5 degrees.
	 */
	public static boolean equalLatlngDouble(double x, double y) {
		return Math.abs(x - y) < 1e-5;

	}

	/**
	 * Created lazily on the first call.
	 */
	public static final UavManager getInstance() {
		if (instance == null) {
			instance = new UavManager();
		}
		return instance;
	}

	/**
	 * Order matters: the socket threads must exist before updateWifiHost, which only configures
	 * threads that are non-null.
	 */
	public synchronized void onCreate(final Context context) {
		this.context = context;
		this.heartBeatTask = new UavHeartBeatTask(this, context, 10000L);
		this.heartBeatTask.start();
		backgroundModule = new BackgroundModule(context);
		udpReceiveThread = new UdpSocketTimeoutReceiveThread(context, new Handler(context.getMainLooper()), UavManager.host, UavManager.portParamsUdp, tag, 1024*10, UavManager.portParamsUdpTimeout);
		udpReceiveThread.setOnReceiveSocket(new UdpReceiveListener(this));
		mainThread = new SocketTimeoutThread(context, new Handler(context.getMainLooper()), UavManager.host, UavManager.port, tag, 1024*10, UavManager.portTimeout);

		UtilsWifi.registerNetChange(context, netChangeReceiver);
		updateWifiHost(context, true);
		resetWayPointsValues(context);
	}

	// Appends raw socket bytes to the buffer and extracts every valid 98-byte frame
	private void parseSocketData(byte[] socketData) {

		byte[] data = socketData;
		if (data != null) {
			// The buffer swap and the scan run under bufferLock so that two socket callbacks
			// cannot interleave their appends.
			synchronized (bufferLock) {
				this.rawSocketCount ++;
				if (data != null) {
					this.rawSocketLength += data.length;
				}
				if (UtilsDebug.debug) {
					Log.d(tag, "socket data raw count : " + rawSocketCount + ", data size : " + data.length + ", length : " + rawSocketLength);
					
				}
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
				// Example: 3 leftover bytes plus 200 new bytes give 203. The loop runs while i <=
				// 105. With valid frames at 0 and 98, i jumps to 97 and then 195, and the loop's
				// ++ leaves i at 196. The last 7 bytes are carried over.
				for (i = 0; i <= this.receiveBuffer.length - 98; i++) {
					boolean data_set = false;
					if (10 == this.receiveBuffer[i]
							&& 98 == this.receiveBuffer[i + 1]
							&& 1 == this.receiveBuffer[i + 2]) {

						// This always holds inside the loop bound, so a header too near the end is
						// never reached here; it waits in the carried tail.
						if (this.receiveBuffer.length - i >= 98) {
							byte[] ls_data = new byte[98];
							for (int j = 0; j < ls_data.length; j++) {
								ls_data[j] = this.receiveBuffer[j + i];
							}
							if (!UtilsBytes.checkSumFailed(ls_data)) {
								data_set = true;
								this.receiveRequestAllData(ls_data);
								// Skips past the consumed frame; the loop's own ++ adds the 98th
								// byte.
								i = i + 97;
							}
						}
					}
					if (!data_set) {
						byte[] ls_0 = new byte[] { this.receiveBuffer[i] };
						this.appendMissedData(ls_0);
						if (UtilsDebug.debug) {
							Log.d(tag, "socket data set missing : " + UtilsBytes.bytesToString(ls_0));
						}
					}
				}
				// Everything before i has been either delivered as a frame or logged as missed.
				// Only the remainder is kept.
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
	 * Waypoints are saved first, while the context is still set. Thread references are copied into
	 * finals before the fields are nulled, so the background shutdown thread still holds them.
	 * After this, calls that need mainThread become no-ops until onCreate runs again.
	 */
	public synchronized void onDestroy() {
		this.saveWayPointsValues(this.context);
		UtilsWifi.unregisterNetChange(this.context, netChangeReceiver);
		if (this.backgroundModule != null) {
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
	 * Returns false without writing when mainThread is absent, for example before onCreate or
	 * after onDestroy.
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
	 * Null-safe host comparison: a null host counts as changed only if the current host was
	 * non-null. The force flag reapplies the host even if unchanged. A non-null host points every
	 * existing socket thread at it and enables it. A null host disables the threads and drops
	 * their sockets. The running flags are cleared so that scanWifiAll can start new scans.
	 */
	private void updateWifiHost(Context context, boolean force) {
		String wifiHost = UtilsWifi.getWifiHost(context);
		boolean hostChanged = false;
		if (wifiHost != null) {
			hostChanged = !wifiHost.equalsIgnoreCase(currentHost);
		} else {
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
	 * Always re-arms a trailing run after wifiScanDelay (1500 ms). If more than
	 * wifiRefreshInterval (1000 ms) has passed since the last immediate run, the runnable also
	 * runs now on the calling thread. The pending delayed post is cancelled first, so a burst of
	 * calls gives one immediate run and one run after the burst ends.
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
	 * Same throttling as refreshWifiScan with 200 ms and 300 ms. It then shows a toast only when
	 * the PTZ status differs from the last status seen, so a repeated status never toasts twice.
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
			if (this.context instanceof MyActivity) {
				MyActivity myActivity = (MyActivity)this.context;
				myActivity.updateInfos();
			}
		}
		MapsManager.PtzStatus ptzStatus = flyParams.getPtzStatus();
		// The status is compared by reference; the switch also requires it to be non-null.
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
	 * Called once per checksummed 98-byte frame. A frame that fails to parse resets the fly
	 * params, but update and refresh still run. The frame is queued for recording only when the
	 * result is valid.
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
							null, new FlyParamsRecordTask(
									this, 					
									data));
			this.backgroundModule.doQueneTask(backgroundData);
			}
		}
		this.refreshFlyParams();
	}

	/**
	 * The data is logged only if some byte is positive. Bytes are signed, so values from 0x80 up
	 * count as not positive. The writer is opened once, in a timestamped ".error" file, and then
	 * reused.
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
	 * The missing-data file is opened lazily in append mode, named by the current time. The list
	 * is cleared only after every entry was written. After an IOException the entries stay
	 * buffered and are written again on the next call.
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
	 * Each missed byte is buffered as its own array. Once more than 65536 are held, a "$$$$"
	 * marker is appended and the whole batch is written out.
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
	 * Same scheme as realSaveMissedDataBytes, writing to a timestamped ".hj" file.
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
	 * Turns a 98-byte frame into a 99-byte record. The first three bytes are replaced by the
	 * four-byte tag "$STP". data[3..96] is copied to results[4..97], and the last byte of data is
	 * not copied. The checksum is then recomputed over the new array. Frames of any other length,
	 * or calls before onCreate has set the context, are ignored.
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
					for (int i = 3; i < data.length - 1; i++) {
						results[i + 1] = data[i];
					}
					UtilsBytes.resetCheckSum(results);
					this.flyParamsData.add(results);
					// The records are written to file only once more than 65536 are buffered.
					// Anything still buffered at that point is written by realSaveFlyParamsBytes.
					if (flyParamsData.size() > flyParamsBufferLimit) {
						realSaveFlyParamsBytes();
					}
				}
			}
		}

	}

	/**
	 * Marks the main socket as waiting before the error download is requested. The listener
	 * receives the same thread reference.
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
	 * Listeners run on the caller's thread while the map lock is held. A listener that registers
	 * or unregisters from the same thread would change the key set during iteration.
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
	
	public boolean isCameraConnected() {
		return this.cameraConnected != null && !this.cameraConnected;
	}

	public boolean isCameraPingConnected() {
		return this.cameraPingConnected != null && !this.cameraPingConnected;
	}
	public boolean isRepeaterConnected() {
		return this.repeaterConnected != null && !this.repeaterConnected;
	}
	
	/**
	 * Version and connection scans are started first, then a connection check is queued in the
	 * background if the module exists.
	 */
	public synchronized void wifiScanConnection() {
		this.wifiScanVersion();
		this.wifiScanConnected();
		if (this.backgroundModule != null) {
			this.backgroundModule.doQueneTask(new BackgroundData(((BackgroundData.QueueType)null), new ConnectionCheckTask(this)));
		}
	}
	
	/**
	 * Up to 5 ping attempts of 1174 ms each, stopping at the first success. The negated result is
	 * posted through postCameraState.
	 */
	private void checkRepeaterReachable() {
		int count = 5;
		boolean reachable = false;
		while (count-- > 0 && !reachable) {
			reachable = this.isHostReachable("192.168.1.254", 1174);
		}
		this.postCameraState(!reachable);
	}

	/**
	 * Same retry scheme against the fixed host; the result is posted through postCameraPingState.
	 */
	private void checkCameraReachable() {
		int count = 5;
		boolean reachable = false;
		while (count-- > 0 && !reachable) {
			reachable = this.isHostReachable(UavManager.host, 1174);
		}
		this.postCameraPingState(!reachable);
	}
	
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
	
	private void postRepeaterState(final boolean postState) {
		this.mainHandler.post(new RepeaterStateUpdater(this, postState));
	}

	private void postCameraState(final boolean postState) {
		this.mainHandler.post(new CameraStateUpdater(this, postState));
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
	 * A scan pass starts only on a change from stopped to running; repeated calls with the same
	 * value do nothing.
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
	 * The running flag is set before the checks so that re-entrant calls are refused, and it is
	 * cleared on each early exit. The host of the previous thread is copied before that thread is
	 * destroyed. A new thread with a 1024*1000 byte buffer is created for every scan.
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
					this.wifiScanThread.setOnReadSocket(new WifiScanReadListener(this));
					isOk = this.wifiScanThread.writeData(new WifiScanResultListener(this), true, true, new byte[][] { { this.wifiScanCommand } });
				} else {
					this.wifiScanRunning = false;
				}
			}
		}
		return isOk;
	}

	/**
	 * Same pattern as wifiScan, but not gated by stopWifiScan, so it runs even while scanning is
	 * stopped.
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
		this.mainHandler.post(new ConnectionStateUpdater(this, postState));
	}
	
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
	 * Action 1 marks a connect request. The item is serialized via toString and sent on a fresh
	 * thread. The item is marked "Scanning" and listeners are refreshed before the write. Returns
	 * false for a null item or SSID, or when there is no host.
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
	 * Action 2 marks a set request; otherwise the same as connectWifiScan, without the status
	 * update.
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
	

	public void requestFlyDownErrorParams(FlyCommandDownRequest request) {
		byte[] data = request.getRequestErrorData();
		this.writeCommandData(new FlyDownErrorParamsListener(
									this, 
									request), true, new byte[][] { data });
	}

	public void getControllerVoltage(FlyCommandUpRequest request) {
		request.resetRequestDataControllerVoltage();
		this.requestFlyUpParamsA1(request);	
	}

	public void requestFlyDownParams1A(FlyCommandDownRequest request) {
		byte[] data = request.getRequestData1A();
		this.sendFlyDownRequest(request, data);
	}
	public void requestFlyDownParams(FlyCommandDownRequest request) {
		byte[] data = request.getRequestData();
		this.sendFlyDownRequest(request, data);
	}

	private void sendFlyDownRequest(FlyCommandDownRequest request, byte[] data) {
		this.writeCommandData(new FlyDownParamsListener(
									this, 
									request), true, new byte[][] { data });
	}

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
	 * Passes null as up data, so only the 1A down frame is written. If the request has no down
	 * request, nothing is written at all.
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
	 * The up frame is repeated request.dataType times, and the down frame, if any, is appended
	 * once. forceSuccess is true only when a down frame is sent. Example: dataType 3 with a down
	 * request sends 4 arrays. dataType 0 with no down request sends an empty batch.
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
	 * Mirrors sendFlyUpRequest on a caller-given socket. Unlike that method, the up frame is added
	 * even when it is null. Returns false and writes nothing when the socket is null.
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
	 * Builds one outgoing command frame: byte 0 is a marker, byte 1 the total frame length, byte 2 the
	 * command code, then payload, with the checksum in the last byte. Call one resetRequestData*
	 * method before sending; each one replaces the frame, the command and the expected reply.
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
	    int dataType;
	    boolean failed;
	    private UavManager.FlyCommandDownRequest downRequest;
    
	    /**
	     * Until a resetRequestData* method runs, command stays COMMAND_UNKNOWN and requestData stays
	     * null, so getRequestData returns null.
	     */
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
	     * Records the send result and hands the reply to the down request, which is notified here.
	     * This request's own listener is not called; notifyFinished does that.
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
	        // Every builder allocates at least 4 bytes, so index 2 and the checksum byte both exist.
	        if (this.requestData != null && this.requestData.length >= 2) {
	            this.requestData[0] = UtilsBytes.intBitsToBytes1(160)[0];
	            // The length byte counts the whole frame, including the header and checksum. A 24-byte
	            // frame stores 24.
	            this.requestData[1] = UtilsBytes.intBitsToBytes1(this.requestData.length)[0];
	            this.requestData[2] = UtilsBytes.intBitsToBytes1(this.command)[0];
	        }
	    }
    
	    // Same layout as writeHeader, but with marker byte 161.
	    private void writeResponseHeader() {
	        if (this.requestData != null && this.requestData.length >= 2) {
	            this.requestData[0] = UtilsBytes.intBitsToBytes1(161)[0];
	            this.requestData[1] = UtilsBytes.intBitsToBytes1(this.requestData.length)[0];
	            this.requestData[2] = UtilsBytes.intBitsToBytes1(this.command)[0];
	        }
	    }
    
	    public FlyCommandUpRequest resetRequestDataFlyParams(final FlyCommandUpRequest.ControllerParams params) {
	        // A null down request means no reply is expected, so isSuccess depends only on the send.
	        this.downRequest = null;
	        this.command = 1;
	        // 3 header bytes, ten 2-byte channels at offsets 3 to 22, and the checksum at 23, for 24
	        // bytes.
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
	        // This must come last. The checksum is computed over the bytes already written, so any
	        // field written afterwards would not be covered.
	        this.writeChecksum();
	        return this;
	    }
    
	    public FlyCommandUpRequest resetRequestDataFlyPoint(final FlyCommandUpRequest.FlyPoint point) {
	        this.downRequest = null;
	        this.command = 2;
	        // 3 header bytes, four 4-byte floats at offsets 3, 7, 11 and 15, and the checksum at 19,
	        // for 20 bytes.
	        this.requestData = new byte[20];
	        this.writeHeader();
	        System.arraycopy(UtilsBytes.floatToBytes(point.latitude), 0, this.requestData, 3, 4);
	        System.arraycopy(UtilsBytes.floatToBytes(point.longitude), 0, this.requestData, 7, 4);
	        System.arraycopy(UtilsBytes.floatToBytes(point.altitude), 0, this.requestData, 11, 4);
	        System.arraycopy(UtilsBytes.floatToBytes(point.speed), 0, this.requestData, 15, 4);
	        this.writeChecksum();
	        return this;
	    }
    
	    public FlyCommandUpRequest resetRequestDataFollowMe(final FlyCommandUpRequest.FollowMe me) {
	        this.downRequest = new UavManager.FlyCommandDownRequest();
	        this.command = 3;
	        this.requestData = new byte[21];
	        this.writeHeader();
	        System.arraycopy(UtilsBytes.floatToBytes(me.latitude), 0, this.requestData, 3, 4);
	        System.arraycopy(UtilsBytes.floatToBytes(me.longitude), 0, this.requestData, 7, 4);
	        System.arraycopy(UtilsBytes.floatToBytes(me.altitude), 0, this.requestData, 11, 4);
	        System.arraycopy(UtilsBytes.floatToBytes(me.speed), 0, this.requestData, 15, 4);
	        // Mode goes in the one byte between the last float and the checksum.
	        this.requestData[19] = UtilsBytes.intBitsToBytes1(me.mode)[0];
	        this.writeChecksum();
	        return this;
	    }
    
	    public FlyCommandUpRequest resetRequestDataGyroClear() {
	        this.downRequest = null;
	        this.command = 4;
	        this.requestData = new byte[4];
	        this.writeHeader();
	        this.writeChecksum();
	        return this;
	    }
    
	    public FlyCommandUpRequest resetRequestDataCheckMagnetic(final FlyCommandUpRequest.CheckMagnetic magnetic) {
	        this.downRequest = null;
	        this.command = 5;
	        this.requestData = new byte[5];
	        this.writeHeader();
	        this.requestData[3] = UtilsBytes.intBitsToBytes1(magnetic.value)[0];
	        this.writeChecksum();
	        return this;
	    }
    
	    public FlyCommandUpRequest resetRequestDataFlyWayPointUp(final Context context, final FlyCommandUpRequest.FlyWayPointUp up) {
	        this.downRequest = new UavManager.FlyCommandDownRequest();
	        // The down request keeps the waypoint and expects a 21-byte reply for command 12, so the
	        // drone's echo can be matched against what was sent.
	        this.downRequest.setFlyWayPointUp(context, up);
	        this.downRequest.setCommand(12);
	        this.downRequest.setResponseLength(21);
	        this.command = 12;
	        this.requestData = new byte[21];
	        this.writeHeader();
	        // The wire format is one-based, so index 0 goes out as 1.
	        this.requestData[3] = UtilsBytes.intBitsToBytes1(up.index + 1)[0];
	        final LatLng latLng = up.getLatLng();
	        // The double coordinates are narrowed to float, which keeps about 7 significant digits.
	        System.arraycopy(UtilsBytes.floatToBytes((float)latLng.latitude), 0, this.requestData, 4, 4);
	        System.arraycopy(UtilsBytes.floatToBytes((float)latLng.longitude), 0, this.requestData, 8, 4);
	        // Height is a 4-byte int at offsets 12 to 15, unlike the float coordinates. stopTime takes
	        // 2 bytes at 16 and 17.
	        System.arraycopy(UtilsBytes.intBitsToBytes(up.height), 0, this.requestData, 12, 4);
	        System.arraycopy(UtilsBytes.intBitsToBytes2(up.stopTime), 0, this.requestData, 16, 2);
	        this.requestData[18] = UtilsBytes.intBitsToBytes1(up.speed)[0];
	        this.requestData[19] = UtilsBytes.intBitsToBytes1(up.takePicture)[0];
	        this.writeChecksum();
	        return this;
	    }
    
	    public FlyCommandUpRequest resetRequestDataControllerVoltage() {
	        this.downRequest = new UavManager.FlyCommandDownRequest();
	        this.downRequest.setCommand(172);
	        // The reply is 6 bytes even though the request is only 4 bytes: header plus checksum.
	        this.downRequest.setResponseLength(6);
	        this.command = 172;
	        this.requestData = new byte[4];
	        // The voltage query uses marker 161 rather than 160.
	        this.writeResponseHeader();
	        this.writeChecksum();
	        return this;
	    }
    
	    public FlyCommandUpRequest resetRequestDataSelfTimer(final FlyCommandUpRequest.SelfTimer timer) {
	        this.downRequest = null;
	        this.command = 32;
	        this.requestData = new byte[22];
	        this.writeHeader();
	        // Bytes 17 to 20 are left at zero. The checksum still sits at 21.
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
    
	    public FlyCommandUpRequest resetRequestDataPtzFpv(final FlyCommandUpRequest.PtzFpv fpv) {
	        this.downRequest = new UavManager.FlyCommandDownRequest();
	        this.downRequest.setCommand(48);
	        this.command = 48;
	        this.requestData = new byte[22];
	        this.writeHeader();
	        // Only byte 3 carries data. The rest of the 22-byte frame before the checksum stays zero.
	        this.requestData[3] = UtilsBytes.intBitsToBytes1(fpv.getValue())[0];
	        this.writeChecksum();
	        return this;
	    }
    
	    public FlyCommandUpRequest resetRequestDataFlyWayPointUpNumber(final FlyCommandUpRequest.FlyWayPointUpNumber number) {
	        this.downRequest = null;
	        this.command = 13;
	        this.requestData = new byte[7];
	        this.writeHeader();
	        // The count is repeated in three bytes.
	        this.requestData[3] = UtilsBytes.intBitsToBytes1(number.number)[0];
	        this.requestData[4] = UtilsBytes.intBitsToBytes1(number.number)[0];
	        this.requestData[5] = UtilsBytes.intBitsToBytes1(number.number)[0];
	        this.writeChecksum();
	        return this;
	    }
    
	    public FlyCommandUpRequest resetRequestDataFlyWayPointStart(final FlyCommandUpRequest.FlyWayPointStart start) {
	        this.downRequest = null;
	        this.command = 14;
	        this.requestData = new byte[7];
	        this.writeHeader();
	        // Start, stop and the waypoint count share this 7-byte layout: three identical payload
	        // bytes followed by the checksum.
	        this.requestData[3] = UtilsBytes.intBitsToBytes1(122)[0];
	        this.requestData[4] = UtilsBytes.intBitsToBytes1(122)[0];
	        this.requestData[5] = UtilsBytes.intBitsToBytes1(122)[0];
	        this.writeChecksum();
	        return this;
	    }
    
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
    
	    public FlyCommandUpRequest resetRequestDataParamSetter(final FlyCommandUpRequest.ParamSetter setter) {
	        this.downRequest = null;
	        this.command = 15;
	        // dataType is set to 3 here. The other builders leave it unchanged, so it keeps 3 on a
	        // reused instance.
	        this.dataType = 3;
	        this.requestData = new byte[13];
	        this.writeHeader();
	        this.requestData[3] = UtilsBytes.intBitsToBytes1(setter.code)[0];
	        // Exactly 8 bytes are copied from setter.data. A shorter array makes System.arraycopy
	        // throw IndexOutOfBoundsException.
	        System.arraycopy(setter.data, 0, this.requestData, 4, 8);
	        this.writeChecksum();
	        return this;
	    }
    
	    public FlyCommandUpRequest resetRequestDataDrive(final FlyCommandUpRequest.Drive drive) {
	        this.downRequest = null;
	        this.command = 16;
	        // Same 24-byte, ten-channel layout as the fly params frame, sent under command 16.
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
    
	    public FlyCommandUpRequest resetRequestDataCheckController() {
	        // A down request is created so that success waits on the controller's reply.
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
	        if (this.requestData != null && this.requestData.length != 0) {
	            // The checksum slot is still zero from allocation when this runs, so the sum covers
	            // the payload plus a zero byte.
	            this.requestData[this.requestData.length - 1] = UtilsBytes.getCheckSum(this.requestData);
	        }
	    }
    
	    /**
	     * A failed send always wins. With no reply expected, the send alone counts as success.
	     * Otherwise the parsed reply decides.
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
	}
}
