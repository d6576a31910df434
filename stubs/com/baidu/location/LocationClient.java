// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient. The phone's position comes
// from Android's LocationManager (the newest last known fix of the GPS provider, if the option opens
// GPS, and of the network provider; under Robolectric, set it on the LocationManager shadow). It is
// turned from WGS-84 into the option's coordinate type with the app's UtilsMaps.Transform formulas and
// handed to the listeners on the main thread: once on start(), then every scan span. When no fix is
// known, nothing is delivered.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.talsavia.apps.hc.util.UtilsMaps;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			if (!started) return;
			BDLocation location = currentLocation();
			if (location != null) {
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) l.onReceiveLocation(location);
			}
			if (option.scanSpan >= 1000) mainHandler.postDelayed(this, option.scanSpan);
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option != null ? option : new LocationClientOption();
	}

	public void start() {
		if (started) return;
		started = true;
		mainHandler.post(deliver);
	}

	public void stop() {
		started = false;
		mainHandler.removeCallbacks(deliver);
	}

	private BDLocation currentLocation() {
		Location best = null;
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm != null) {
			for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
				if (provider.equals(LocationManager.GPS_PROVIDER) && !option.openGps) continue;
				try {
					Location l = lm.getLastKnownLocation(provider);
					if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
				} catch (SecurityException | IllegalArgumentException e) {
					// no permission, or no such provider on this phone
				}
			}
		}
		if (best == null) return null;
		UtilsMaps.Transform transform = new UtilsMaps.Transform();
		UtilsMaps.PointLatLng p = transform.transformWGS2GCJ(best.getLatitude(), best.getLongitude());
		if ("bd09ll".equalsIgnoreCase(option.coorType)) p = transform.transfromGcj2Bd(p);
		return new BDLocation(p.lat, p.lng);
	}
}
