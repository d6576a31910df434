package com.talsavia.apps.pno.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.hc.module.BackgroundData;
import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.hc.util.UtilsMaps;

import org.json.JSONException;

import java.util.ArrayList;

import unnamed.BaiduLocationListener;
import unnamed.BooleanToastTask;
import unnamed.ChinaLocationTask;
import unnamed.GpsStatusListener;
import unnamed.LocationsListener;
import unnamed.LocationsReceiver;
import unnamed.LocationsUpdateTask;
import unnamed.MapsResetTask;
import unnamed.ReverseGeocodeListener;
import unnamed.ShowAltToastTask;
import unnamed.ShowToastTask2;

/**
 * The phone's position. Fixes come from Android's GPS and network providers and from the Baidu
 * location SDK (BD-09 fixes turned into WGS-84); all positions kept here are WGS-84. Once fixes
 * settle (refreshInterval after the latest one) the position is checked against China: outside
 * China's box it is not in China, inside it the Baidu reverse geocoder decides (Baidu knows
 * addresses in China only). That in-China flag picks the Baidu map (useAmap) over Google's.
 * The GPS listeners (the self-timer screens) hear of satellite updates and of a GPS fix coming
 * or going; a fix counts while the GPS provider gave one within GPS_FIX_TIMEOUT ms.
 */
public class LocationsManager {
	public static final String tag = LocationsManager.class.getName();
	/**
	 * Shown until the phone has a position: the centre of Shenzhen, WGS-84 and BD-09.
	 */
	public static final LatLng initLatlng = new LatLng(22.543099, 114.057868);
	/**
	 * Worked out once, when the class loads, from initLatlng.
	 */
	public static final com.baidu.mapapi.model.LatLng initLatlngAmap = MapsManager.transWgsToBaidu(initLatlng);

	/**
	 * A GPS fix older than 10 s no longer counts. The change is noticed only when checkGpsPosition
	 * runs: on a fix, a satellite update or a provider change.
	 */
	private static final long GPS_FIX_TIMEOUT = 10 * 1000L;
	// A position this far from the last checked one is checked against China again.
	private static final float GEOCODE_DISTANCE = 1000f;

	private static LocationsManager instance;

	public final Runnable refreshTask = new LocationsUpdateTask(this);
	/**
	 * Also used as the Baidu scan span, which is read once in onCreate. Changing it later affects
	 * only the refresh delay.
	 */
	public long refreshInterval = 5 * 1000L;
	/**
	 * Written off the main thread by resetInChina and the geocode listener, hence volatile.
	 */
	public volatile boolean geocodeInChina;
	public volatile boolean geocodeResolved;

	private Context context;
	private Handler mainHandler;
	private BackgroundModule backgroundModule;
	private LocationManager locationManager;
	private final LocationListener locationListener = new LocationsListener(this);
	private final GpsStatus.Listener gpsStatusListener = new GpsStatusListener(this);
	private final BroadcastReceiver providersReceiver = new LocationsReceiver(this);
	private final BDLocationListener baiduListener = new BaiduLocationListener(this);
	private LocationClient baiduClient;
	private GeoCoder geoCoder;

	/**
	 * Written on the main thread and read on the background module's thread, hence volatile.
	 */
	private volatile Location currentLocation;
	private volatile long lastGpsFixTime;
	private Location lastCurrentLocation;
	/**
	 * Null until the flag is first read from the preferences or set.
	 */
	private volatile Boolean locationInChina;
	/**
	 * The in-China value the map was last built for. onReverseGeocoded compares new answers
	 * against it.
	 */
	private Boolean mapsInChina;
	/**
	 * Null until the first check, so the first check never counts as a change.
	 */
	private Boolean gpsPositionAvailable;
	private boolean gpsLocationShownToast;
	/**
	 * The position last sent for the China check. Only refreshLocations touches it.
	 */
	private Location lastGeocodedLocation;
	private final ArrayList<View.OnClickListener> gpsChangedListeners = new ArrayList<View.OnClickListener>();
	private final ArrayList<LocationListener> locationChangedListeners = new ArrayList<LocationListener>();

	private LocationsManager() {
	}

	public static final LocationsManager getInstance() {
		if (instance == null) {
			instance = new LocationsManager();
		}
		return instance;
	}

	public void onCreate(Context context) {
		this.context = context;
		// Bound to the main looper, so toasts and the map reset run on the UI thread whichever
		// thread posts them.
		mainHandler = new Handler(context.getMainLooper());
		backgroundModule = new BackgroundModule(context);
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Seeded from the saved flag, so a geocode answer rebuilds the map only when it differs
		// from the map shown at start.
		mapsInChina = isLocationInChina(context);
		context.registerReceiver(providersReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
		if (locationManager != null) {
			try {
				// Throws without the location permission; it is caught so startup goes on.
				locationManager.addGpsStatusListener(gpsStatusListener);
			} catch (Exception e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
			}
		}
		baiduClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// A Baidu fix comes every refreshInterval ms (5000).
		option.setScanSpan((int) refreshInterval);
		baiduClient.setLocOption(option);
		baiduClient.registerLocationListener(baiduListener);
		baiduClient.start();
		geoCoder = GeoCoder.newInstance();
		// force is true so the GPS listeners hear the state once, even though nothing changed.
		updateLocationState(this, context, true);
		// Checks the last known position against China once at start.
		backgroundModule.getHandler().postDelayed(refreshTask, refreshInterval);
	}

	public void onDestroy(Context context) {
		if (locationManager != null) {
			try {
				locationManager.removeUpdates(locationListener);
				locationManager.removeGpsStatusListener(gpsStatusListener);
			} catch (Exception e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
			}
		}
		if (this.context != null) {
			try {
				this.context.unregisterReceiver(providersReceiver);
			} catch (IllegalArgumentException e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
			}
		}
		if (baiduClient != null) {
			baiduClient.unRegisterLocationListener(baiduListener);
			baiduClient.stop();
			baiduClient = null;
		}
		if (geoCoder != null) {
			geoCoder.destroy();
			geoCoder = null;
		}
		if (backgroundModule != null) {
			// The pending refresh is removed before the module is destroyed.
			backgroundModule.getHandler().removeCallbacks(refreshTask);
			backgroundModule.destroy();
			backgroundModule = null;
		}
		locationManager = null;
		// After this, context is null, so refreshLocations does nothing and GPS counts as
		// unavailable until onCreate runs again.
		this.context = null;
	}

	/**
	 * Takes a WGS-84 fix from any source, keeps it as the last position and passes it on to the
	 * location listeners. Called on the main thread.
	 */
	public void setCurrentLocation(Location location) {
		if (location == null) {
			return;
		}
		currentLocation = location;
		lastCurrentLocation = location;
		if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
			// Only fixes whose provider is "gps" make a GPS fix available. Network fixes never do.
			lastGpsFixTime = System.currentTimeMillis();
		}
		ArrayList<LocationListener> listeners;
		synchronized (locationChangedListeners) {
			// The copy lets a listener add or remove listeners from inside its callback.
			listeners = new ArrayList<LocationListener>(locationChangedListeners);
		}
		for (LocationListener l : listeners) {
			l.onLocationChanged(location);
		}
		checkGpsPosition(false);
	}

	/**
	 * Tells the GPS listeners when a GPS fix came or went (and toasts it while
	 * setIsGpsLocationShownToast is on); notifyAlways tells them in any case.
	 */
	private void checkGpsPosition(boolean notifyAlways) {
		boolean available = isGpsPositionAvailable(context);
		boolean changed = gpsPositionAvailable != null && gpsPositionAvailable != available;
		gpsPositionAvailable = available;
		if (changed && gpsLocationShownToast && mainHandler != null) {
			mainHandler.post(new BooleanToastTask(this, available));
		}
		if (changed || notifyAlways) {
			ArrayList<View.OnClickListener> listeners;
			synchronized (gpsChangedListeners) {
				listeners = new ArrayList<View.OnClickListener>(gpsChangedListeners);
			}
			for (View.OnClickListener l : listeners) {
				// The view argument is always null.
				l.onClick(null);
			}
		}
	}

	private void requestLocationUpdates() {
		LocationManager lm = locationManager;
		if (lm == null) {
			return;
		}
		try {
			// Drops earlier requests, so a provider now off is no longer heard and no provider is
			// requested twice.
			lm.removeUpdates(locationListener);
			String[] providers = new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
			for (String provider : providers) {
				if (lm.isProviderEnabled(provider)) {
					// At most one update a second, whatever the distance moved, delivered on the
					// main thread.
					lm.requestLocationUpdates(provider, 1000L, 0f, locationListener, Looper.getMainLooper());
					Location last = lm.getLastKnownLocation(provider);
					// Seeds only while there is no fix. GPS comes first in the list, so its last
					// position wins over the network's, even when older.
					if (last != null && currentLocation == null) {
						currentLocation = last;
						lastCurrentLocation = last;
					}
				}
			}
		} catch (Exception e) {
			// no location permission, or no such provider on this phone
			if (UtilsDebug.debugExp) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Checks the position against China: outside China's box directly, inside it through the
	 * Baidu reverse geocoder (ReverseGeocodeListener). Runs on the background module.
	 */
	public void resetInChina(double latitude, double longitude, Context context) {
		if (UtilsMaps.Transform.outOfChina(latitude, longitude)) {
			geocodeInChina = false;
			geocodeResolved = true;
			// false caches the value only; nothing is written to the preferences here.
			setIsLocationInChina(false, context, false);
			onReverseGeocoded(this, context, latitude, longitude);
			return;
		}
		GeoCoder coder = geoCoder;
		if (coder != null) {
			// The listener is replaced on each call. After onDestroy, geoCoder is null and nothing
			// is asked.
			coder.setOnGetGeoCodeResultListener(new ReverseGeocodeListener(this, context, latitude, longitude));
			// The Baidu geocoder takes BD-09, so the WGS-84 position is converted first.
			coder.reverseGeoCode(new ReverseGeoCodeOption().location(
					MapsManager.transWgsToBaidu(new LatLng(latitude, longitude))));
		}
	}

	public boolean useAmap(Context context) {
		return isLocationInChina(context);
	}

	/**
	 * Cached; first read from "location_in_china" (default false, the Google map) when a context
	 * is given.
	 */
	public boolean isLocationInChina(Context context) {
		Boolean inChina = locationInChina;
		if (inChina == null) {
			if (context == null) {
				// Not cached, so a later call with a context still reads the preferences.
				return false;
			}
			inChina = getSharedPreferences(context).getBoolean("location_in_china", false);
			locationInChina = inChina;
		}
		return inChina;
	}

	// isSave false only caches the value; true persists the cached value
	public void setIsLocationInChina(Boolean values, Context context, boolean isSave) {
		// With a null context nothing happens, not even caching.
		if (null != context) {
			if (!isSave) {
				if (null != values) {
					locationInChina = values;
				}
			} else {
				if (null != locationInChina) {
					getSharedPreferences(context).edit().putBoolean("location_in_china", locationInChina).commit();
				}
			}
		}
	}

	// isSave false only caches the value; true persists the cached value
	public void setMyLastCurrentLocation(Location values, Context context, boolean isSave) {
		if (null != context) {
			if (!isSave) {
				if (null != values) {
					lastCurrentLocation = values;
				}
			} else {
				Location last = lastCurrentLocation;
				if (null != last) {
					// Only latitude and longitude are saved; accuracy, time and provider are lost.
					getSharedPreferences(context).edit().putString("last_current_latlng",
							MapsManager.marshall(new LatLng(last.getLatitude(), last.getLongitude()))).commit();
				}
			}
		}
	}

	/**
	 * The current fix, else the last one (also from the preferences), else initLatlng; never null.
	 */
	public Location getLastCurrentLocationWgs(Context context) {
		Location location = currentLocation;
		if (location == null) {
			location = lastCurrentLocation;
		}
		// The preferences are read only when this run has no position yet; the result is then
		// cached.
		if (location == null && context != null) {
			String str = getSharedPreferences(context).getString("last_current_latlng", null);
			if (str != null) {
				try {
					LatLng latlng = MapsManager.unmarshall(str);
					location = new Location("last");
					location.setLatitude(latlng.latitude);
					location.setLongitude(latlng.longitude);
					lastCurrentLocation = location;
				} catch (JSONException e) {
					if (UtilsDebug.debugExp) {
						e.printStackTrace();
					}
				}
			}
		}
		if (location == null) {
			location = new Location("init");
			location.setLatitude(initLatlng.latitude);
			location.setLongitude(initLatlng.longitude);
		}
		return location;
	}

	/**
	 * The same position in the coordinates of the map in use: BD-09 on the Baidu map, else WGS-84.
	 */
	public Location getLastCurrentLocationBaidu(Context context) {
		Location location = getLastCurrentLocationWgs(context);
		if (useAmap(context)) {
			com.baidu.mapapi.model.LatLng b = MapsManager.transWgsToBaidu(
					new LatLng(location.getLatitude(), location.getLongitude()));
			// Copied so the WGS-84 Location held in the fields is not changed.
			location = new Location(location);
			location.setLatitude(b.latitude);
			location.setLongitude(b.longitude);
		}
		return location;
	}

	public boolean isGpsEnabled(Context context) {
		LocationManager lm = getLocationManager(context);
		try {
			return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception e) {
			return false;
		}
	}

	public boolean isGpsPositionAvailable(Context context) {
		long fix = lastGpsFixTime;
		// lastGpsFixTime 0 means no GPS fix yet. With a fix at t, the check is true at t+9 s and
		// false at t+12 s.
		return fix > 0 && System.currentTimeMillis() - fix <= GPS_FIX_TIMEOUT && isGpsEnabled(context);
	}

	/**
	 * Toasts when location is off, or when it is on but no position is known yet.
	 */
	public void checkPositionOpened(FragmentActivity activity) {
		if (activity == null) {
			return;
		}
		LocationManager lm = getLocationManager(activity);
		boolean enabled = false;
		try {
			enabled = lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
					|| lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
		} catch (Exception e) {
			if (UtilsDebug.debugExp) {
				e.printStackTrace();
			}
		}
		if (!enabled) {
			activity.runOnUiThread(new ShowToastTask2(this, activity));
		} else if (currentLocation == null) {
			activity.runOnUiThread(new ShowAltToastTask(this, activity));
		}
	}

	public int getGpsUsedCount(Context context) {
		int count = 0;
		GpsStatus status = getGpsStatus(context);
		if (status != null) {
			// getGpsStatus(null) makes a new snapshot on each call, so the used and total counts
			// may come from different moments.
			for (GpsSatellite satellite : status.getSatellites()) {
				if (satellite.usedInFix()) {
					count++;
				}
			}
		}
		return count;
	}

	public int getGpsCount(Context context) {
		int count = 0;
		GpsStatus status = getGpsStatus(context);
		if (status != null) {
			for (GpsSatellite satellite : status.getSatellites()) {
				count++;
			}
		}
		return count;
	}

	public long getGpsFirstFixTime(Context context) {
		GpsStatus status = getGpsStatus(context);
		return status != null ? status.getTimeToFirstFix() : 0;
	}

	private GpsStatus getGpsStatus(Context context) {
		LocationManager lm = getLocationManager(context);
		if (lm != null) {
			try {
				return lm.getGpsStatus(null);
			} catch (Exception e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Falls back to the system service, so these queries work before onCreate and after onDestroy.
	 */
	private LocationManager getLocationManager(Context context) {
		LocationManager lm = locationManager;
		if (lm == null && context != null) {
			lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		}
		return lm;
	}

	public void setIsGpsLocationShownToast(boolean shown) {
		this.gpsLocationShownToast = shown;
	}

	/**
	 * The listener's onClick(null) runs on the main thread when the GPS state changes.
	 */
	public void registerGpsChangedListener(View.OnClickListener listener) {
		if (listener != null) {
			synchronized (gpsChangedListeners) {
				if (!gpsChangedListeners.contains(listener)) {
					gpsChangedListeners.add(listener);
				}
			}
		}
	}

	public void removeGpsChangedListener(View.OnClickListener listener) {
		synchronized (gpsChangedListeners) {
			gpsChangedListeners.remove(listener);
		}
	}

	public void registerLocationChangedListener(LocationListener listener) {
		if (listener != null) {
			synchronized (locationChangedListeners) {
				if (!locationChangedListeners.contains(listener)) {
					locationChangedListeners.add(listener);
				}
			}
		}
	}

	public void removeLocationChangedListener(LocationListener listener) {
		synchronized (locationChangedListeners) {
			locationChangedListeners.remove(listener);
		}
	}

	private static SharedPreferences getSharedPreferences(Context context) {
		// Renaming this file loses "location_in_china" and "last_current_latlng" saved under it.
		return context.getSharedPreferences("values_2_locations", Context.MODE_PRIVATE);
	}

	public static Context getContext(LocationsManager manager) {
		return manager.context;
	}

	public static BackgroundModule getHandlerHost(LocationsManager manager) {
		return manager.backgroundModule;
	}

	/**
	 * Android's location providers were switched on or off: listens again to those now enabled.
	 */
	public static void updateLocationState(LocationsManager manager, Context context, boolean force) {
		manager.requestLocationUpdates();
		manager.checkGpsPosition(force);
	}

	/**
	 * Runs refreshInterval after the latest fix: checks a position that moved GEOCODE_DISTANCE
	 * or more against China.
	 */
	public static void refreshLocations(LocationsManager manager) {
		Location location = manager.currentLocation;
		BackgroundModule module = manager.backgroundModule;
		Context context = manager.context;
		if (location != null && module != null && context != null) {
			Location last = manager.lastGeocodedLocation;
			// Distance is measured from the last checked point, not the previous fix: 800 m gives
			// no new check, but slow drift adds up until 1000 m.
			if (last == null || last.distanceTo(location) >= GEOCODE_DISTANCE) {
				// Set before the task runs, so a failed check is not retried until the phone moves
				// another 1000 m.
				manager.lastGeocodedLocation = location;
				module.doQueneTask(new BackgroundData(null, new ChinaLocationTask(manager, location, context)));
			}
		}
	}

	/**
	 * The in-China answer for a position is in: when it switches the map provider, the map screen
	 * is rebuilt.
	 */
	public static void onReverseGeocoded(LocationsManager manager, Context context, double latitude, double longitude) {
		boolean inChina = manager.isLocationInChina(context);
		Handler handler = manager.mainHandler;
		// Skipped until mapsInChina is known, and when the context is not an activity. The flag is
		// still updated below.
		if (manager.mapsInChina != null && manager.mapsInChina != inChina
				&& context instanceof FragmentActivity && handler != null) {
			handler.post(new MapsResetTask(manager, (FragmentActivity) context));
		}
		manager.mapsInChina = inChina;
	}

	public static void onGpsSatelliteStatus(LocationsManager manager) {
		manager.checkGpsPosition(true);
	}

	/**
	 * Same rescheduling of the refresh as for an Android fix (LocationsListener).
	 */
	public static void onBaiduLocationReceived(LocationsManager manager) {
		BackgroundModule module = manager.backgroundModule;
		if (module != null) {
			Handler handler = module.getHandler();
			// Removing first keeps a single pending refresh; each fix pushes it back by
			// refreshInterval.
			handler.removeCallbacks(manager.refreshTask);
			handler.postDelayed(manager.refreshTask, manager.refreshInterval);
		}
	}
}
