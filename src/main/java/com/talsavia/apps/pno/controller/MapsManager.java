/*
 * Keeps map settings and remembered positions in one shared instance backed by a private
 * preferences file, and forwards map commands to the map fragment found in the given activity.
 * Each stored setting follows the same two-step pattern: a getter returns the in-memory value, or
 * else reads the preference (or a built-in default) and caches it. A setter with isSave false
 * replaces the cached value, and with isSave true writes that cached value to disk. Positions are
 * stored as small JSON strings through marshall and unmarshall. Static helpers convert points
 * between the Google and Baidu LatLng types and between the WGS, GCJ and Baidu coordinate systems,
 * and three nested enums map integer codes to status and mode constants.
 */
package com.talsavia.apps.pno.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.hc.util.UtilsMaps;
import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.talsavia.apps.pno.R;

public class MapsManager {


	/**
	 * Creates the single instance on the first call and returns that same object afterwards; the
	 * constructor is private, so this is the only way to obtain one.
	 */
	public static final MapsManager getInstance() {
		if (null == instance) {
			instance = new MapsManager();
		}
		return instance;
	}


	private static MapsManager instance;

	private MapsManager() {

	}

	/**
	 * Cached zoom; null means not yet read, so the next getter call goes to preferences.
	 */
	Float initZoom = null;
	/**
	 * Returns 12 when neither the cache nor the saved preference holds a value; e.g. with nothing
	 * saved, the first call returns 12 and caches it. With a null context the default is returned
	 * but nothing is cached, so a later call with a context still reads the preference.
	 */
	public float getInitZoom(FragmentActivity context) {
		float zoom = 12;
		if (null != initZoom) {
			zoom = initZoom;
		} else {
			if (null != context) {
				SharedPreferences prefs = getSharedPreferences(context);
				zoom = prefs.getFloat("init_zoom", zoom);
				initZoom = zoom;
			}
		}
		return zoom;
	}
	// isSave false only caches the value; true persists the cached value
	public void setInitZoom(Float values, Context context, boolean isSave) {
		// With a null context the call does nothing at all, not even update the cache. In save
		// mode the values argument is ignored, and a null cache writes nothing.
		if (null != context) {
			if (!isSave) {
				if (null != values) {
					initZoom = values;
				}
			} else { // is save
				if (null != initZoom) {
					SharedPreferences prefs = getSharedPreferences(context);
					prefs.edit().putFloat("init_zoom", initZoom).commit();
				}
			}
		}
	}
	/**
	 * Every setting and position in this class lives in this one private preferences file; the
	 * setters write with commit, which blocks until the write finishes.
	 */
	public static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences("values_2_maps",
					Context.MODE_PRIVATE);
	}
	Boolean initRotate = null;
	/**
	 * Same null-means-unread caching as getInitZoom, with false as the default when nothing is
	 * saved under init_can_rotate.
	 */
	public boolean getInitRotate(Context context) {
		boolean rotate = false;
		if (null != initRotate) {
			rotate = initRotate;
		} else {
			if (null != context) {
				SharedPreferences prefs = getSharedPreferences(context);
				rotate = prefs.getBoolean("init_can_rotate", rotate);
				initRotate = rotate;
			}
		}
		return rotate;
	}
	public void setInitRotate(Boolean values, Context context, boolean isSave) {
		if (null != context) {
			if (!isSave) {
				if (null != values) {
					initRotate = values;
				}
			} else { // is save
				if (null != initRotate) {
					SharedPreferences prefs = getSharedPreferences(context);
					prefs.edit().putBoolean("init_can_rotate", initRotate).commit();
				}
			}
		}
	}
	LatLng lastUavLatlng = null;
	/**
	 * Falls back to LocationsManager.initLatlng when nothing is cached or saved. If the saved JSON
	 * cannot be parsed, the exception is printed only when UtilsDebug.debugExp is set, and the
	 * fallback is returned and cached, so the stored string is not read again for the life of the
	 * instance.
	 */
	public LatLng getLastUavLatlng(Context context) {
		LatLng latlng = LocationsManager.initLatlng;
		if (null != lastUavLatlng) {
			latlng = lastUavLatlng;
		} else {
			if (null != context) {
				SharedPreferences prefs = getSharedPreferences(context);
				String latlngStr = prefs.getString("last_uav_latlng", null);
				if (null != latlngStr) {
					try {
						latlng = MapsManager.unmarshall(latlngStr);
					} catch (JSONException ej) {
						if (UtilsDebug.debugExp) {
							ej.printStackTrace();	
						}
					}
				}
				lastUavLatlng = latlng;
			}
		}
		return latlng;
	}
	/**
	 * Save mode stores the cached point as a JSON object such as {"lat":1.5,"lng":2.5} under
	 * last_uav_latlng; a null cache writes nothing.
	 */
	public void setLastUavLatlng(LatLng values, Context context,
			boolean isSave) {
		if (null != context) {
			if (!isSave) {
				if (null != values) {
					lastUavLatlng = values;
				}
			} else { // isSave
				if (null != lastUavLatlng) {
					SharedPreferences prefs = getSharedPreferences(context);
					prefs.edit().putString("last_uav_latlng",
							MapsManager.getInstance().marshall(
									lastUavLatlng)).commit();
				}
			}
		}
	}
	LatLng lastFlyBackLatlng = null;
	/**
	 * Same lookup as getLastUavLatlng but under the key last_FlyBack_latlng, whose exact spelling
	 * must match the key used in the setter.
	 */
	public LatLng getLastFlyBackLatlng(Context context) {
		LatLng latlng = LocationsManager.initLatlng;
		if (null != lastFlyBackLatlng) {
			latlng = lastFlyBackLatlng;
		} else {
			if (null != context) {
				SharedPreferences prefs = getSharedPreferences(context);
				String latlngStr = prefs.getString("last_FlyBack_latlng", null);
				if (null != latlngStr) {
					try {
						latlng = MapsManager.unmarshall(latlngStr);
					} catch (JSONException ej) {
						if (UtilsDebug.debugExp) {
							ej.printStackTrace();	
						}
					}
				}
				lastFlyBackLatlng = latlng;
			}
		}
		return latlng;
	}
	public void setLastFlyBackLatlng(LatLng values, Context context,
			boolean isSave) {
		if (null != context) {
			if (!isSave) {
				if (null != values) {
					lastFlyBackLatlng = values;
				}
			} else { // isSave
				if (null != lastFlyBackLatlng) {
					SharedPreferences prefs = getSharedPreferences(context);
					prefs.edit().putString("last_FlyBack_latlng",
							MapsManager.getInstance().marshall(
									lastFlyBackLatlng)).commit();
				}
			}
		}
	}
	/**
	 * Last point passed to moveToSpecificLocation, starting at LocationsManager.initLatlng; the
	 * flag below stays false until the first such call, so callers can tell a real request from
	 * the starting value.
	 */
	private LatLng lastMoveLocation = LocationsManager.initLatlng;
	private boolean lastMoveLocationEnabled = false;
	/**
	 * Records the target even when no map fragment is currently found, so the position can still
	 * be read back through getLastMoveLocation; with a null context or location nothing is moved
	 * or recorded.
	 */
	public void moveToSpecificLocation(Location location,
												FragmentActivity context) {
		if ( (null != context) && (null != location) ) {
			LatLng loc = new LatLng(location.getLatitude(),
												location.getLongitude());
			MapsFragment ui = NavigateFragments.getMapsFragment(context);
			if (null != ui) {
				ui.moveToSpecificLocation(loc, context);
			}
			lastMoveLocation = loc;
			lastMoveLocationEnabled = true;
		}
	}
	Integer initMapType = null;
	/**
	 * Returns map type 1 when nothing is cached or saved; the stored number is passed on as is,
	 * with no check against known types.
	 */
	public int getInitMapType(FragmentActivity context) {
		int type = 1;
		if (null != initMapType) {
			type = initMapType;
		} else {
			if (null != context) {
				SharedPreferences prefs = getSharedPreferences(context);
				type = prefs.getInt("init_map_type", type);
				initMapType = type;
			}
		}
		return type;
	}
	public void setInitMapType(Integer values, Context context, boolean isSave) {
		if (null != context) {
			if (!isSave) {
				if (null != values) {
					initMapType = values;
				}
			} else { // is save
				if (null != initMapType) {
					SharedPreferences prefs = getSharedPreferences(context);
					prefs.edit().putInt("init_map_type", initMapType).commit();
				}
			}
		}
	}
	Integer initHorizontalSpeed = null;
	/**
	 * Default horizontal speed is 6 when nothing is cached or saved under init_horizontal_speed.
	 */
	public int getHorizontalSpeed(Context context) {
		int speed = 6;
		if (null != initHorizontalSpeed) {
			speed = initHorizontalSpeed;
		} else {
			if (null != context) {
				SharedPreferences prefs = getSharedPreferences(context);
				speed = prefs.getInt("init_horizontal_speed", speed);
				initHorizontalSpeed = speed;
			}
		}
		return speed;
	}
	public void setInitHorizontalSpeed(Integer values, Context context, boolean isSave) {
		if (null != context) {
			if (!isSave) {
				if (null != values) {
					initHorizontalSpeed = values;
				}
			} else { // is save
				if (null != initHorizontalSpeed) {
					SharedPreferences prefs = getSharedPreferences(context);
					prefs.edit().putInt("init_horizontal_speed", initHorizontalSpeed).commit();
				}
			}
		}
	}
	LatLng initLatlng = null;
	/**
	 * Unlike the other getters, the fallback is the last Baidu current location from
	 * LocationsManager, fetched before the context check; a saved init_latlng replaces it when it
	 * parses. The result is cached only when the context is non-null.
	 */
	public LatLng getInitLatlng(FragmentActivity context) {
		LatLng latlng = null;
		if (null != initLatlng) {
			latlng = initLatlng;
		} else {
			Location loc = LocationsManager.getInstance()
											.getLastCurrentLocationBaidu(context);
			latlng = new LatLng(loc.getLatitude(), loc.getLongitude());
			if (null != context) {
				SharedPreferences prefs = getSharedPreferences(context);
				String str = prefs.getString("init_latlng", null);
				if (null != str) {
					try {
						latlng = MapsManager.unmarshall(str);
					} catch (JSONException ej) {
						if (UtilsDebug.debugExp) {
							ej.printStackTrace();	
						}
					}
				}
				initLatlng = latlng;
			}
		}
		return latlng;
	}
	public void setInitLatlng(LatLng values, Context context, boolean isSave) {
		if (null != context) {
			if (!isSave) {
				if (null != values) {
					initLatlng = values;
				}
			} else { // is save
				if (null != initLatlng) {
					SharedPreferences prefs = getSharedPreferences(context);
					prefs.edit().putString("init_latlng",
							MapsManager.getInstance().marshall(
									initLatlng)).commit();
				}
			}
		}
	}

	public LatLng getLastMoveLocation() {
		return lastMoveLocation;
	}

	public boolean isLastMoveLocationEnabled() {
		return lastMoveLocationEnabled;
	}

	public void moveToMyCurrentLocation() {

	}

	public void switchDirection(double angle) {
		
	}

	/**
	 * Like the zoom, show and reset methods below, this forwards to the map fragment of the given
	 * activity and does nothing when the context is null or no map fragment is found.
	 */
	public void switchMapType(int type, FragmentActivity context) {
		if (null != context) {
			MapsFragment ui = NavigateFragments.getMapsFragment(context);
			if (null != ui) {
				ui.switchMapType(type, context);
			}
		}
	}

	public void zoomTo(float zoom, FragmentActivity context) {
		if (null != context) {
			MapsFragment ui = NavigateFragments.getMapsFragment(context);
			if (null != ui) {
				ui.zoomTo(zoom, context);
			}
		}
	}

	public void zoomIn(FragmentActivity context) {
		if (null != context) {
			MapsFragment ui = NavigateFragments.getMapsFragment(context);
			if (null != ui) {
				ui.zoomIn(context);
			}
		}
	}

	public void zoomOut(FragmentActivity context) {
		if (null != context) {
			MapsFragment ui = NavigateFragments.getMapsFragment(context);
			if (null != ui) {
				ui.zoomOut(context);

			}
		}
	}

	public void showMyCurrentLocation(FragmentActivity context) {
		if (null != context) {
			MapsFragment ui = NavigateFragments.getMapsFragment(context);
			if (null != ui) {
				ui.showMyCurrentLocation(context);
			}
		}
	}

	public void showMyUavLocation(boolean animate, FragmentActivity context) {
		if (null != context) {
			MapsFragment ui = NavigateFragments.getMapsFragment(context);
			if (null != ui) {
				ui.showMyUavLocation(animate, context);
			}
		}
	}

	public void resetMaps(FragmentActivity context) {
		if (null != context) {
			MapsFragment ui = NavigateFragments.getMapsFragment(context);
			if (null != ui) {
				ui.resetMaps(context, ui.getView());
			}
		}
	}

	/**
	 * Copies latitude and longitude from a Baidu LatLng into a Google LatLng without any datum
	 * shift, so the numbers stay in whatever system the source used; null gives null.
	 */
	public static LatLng newLatLng(com.baidu.mapapi.model.LatLng source) {
		LatLng ret = null;
		if (null != source) {
			ret = new LatLng(source.latitude, source.longitude);
		}
		return ret;
	}

	/**
	 * Reverse of newLatLng: a plain field copy from a Google LatLng into the Baidu type, with null
	 * mapped to null.
	 */
	public static com.baidu.mapapi.model.LatLng newLatLngAmap(
			com.google.android.gms.maps.model.LatLng googleLatlng) {
		com.baidu.mapapi.model.LatLng ret = null;
		if (null != googleLatlng) {
			ret = new com.baidu.mapapi.model.LatLng(googleLatlng.latitude,
									googleLatlng.longitude );
		}
		return ret;
	}

	/**
	 * Parses JSON written by marshall; a missing or non-numeric lat or lng becomes NaN through
	 * optDouble instead of failing, while text that is not a JSON object throws JSONException to
	 * the caller. A null string returns null.
	 */
	public static LatLng unmarshall(String latlngStr) throws JSONException {
		LatLng latlng = null;
		if (null != latlngStr) {
			JSONObject json = new JSONObject(latlngStr);
			latlng = new LatLng(json.optDouble("lat"), json.optDouble("lng"));
		}
		return latlng;
	}
	/**
	 * Builds a JSON object with lat and lng; put throws only for non-finite numbers, in which case
	 * that key is left out and the partial object is still returned as text.
	 */
	public static String marshall(LatLng latlng) {
		String ret = null;
		if (null != latlng) {
			JSONObject j = new JSONObject();
			try {
				j.put("lat", latlng.latitude);
				j.put("lng", latlng.longitude);
			} catch (Exception e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
			}
			ret = j.toString();
		}
		return ret;
	}
	/**
	 * Takes the UAV position from the flight parameters and, when LocationsManager reports the
	 * location as in China, converts it from WGS through GCJ into the Baidu system; elsewhere the
	 * point is returned unchanged.
	 */
	public LatLng getLastUavLatLngGcj02(FragmentActivity context) {
		LatLng uav = UavManager.getInstance().getFlyParams().getMyUav(context);
		if (LocationsManager.getInstance().isLocationInChina(context)) {
			com.baidu.mapapi.model.LatLng tmp = MapsManager.transWgsToBaidu(
					new LatLng(uav.latitude, uav.longitude));
			uav = new LatLng(tmp.latitude, tmp.longitude);
		}
		return uav;
	}
	/**
	 * Same conversion as getLastUavLatLngGcj02, applied to the fly-back point from the flight
	 * parameters.
	 */
	public LatLng getLastFlyBackLatLngGcj02(FragmentActivity context) {
		LatLng backPoint = UavManager.getInstance().getFlyParams()
					.getFlyBackPoint(context);
		if (LocationsManager.getInstance().isLocationInChina(context)) {
			com.baidu.mapapi.model.LatLng tmp = MapsManager.transWgsToBaidu(
					new LatLng(backPoint.latitude, backPoint.longitude));
			backPoint = new LatLng(tmp.latitude, tmp.longitude);
		}
		return backPoint;
	}

	/**
	 * Two-step conversion, WGS to GCJ and then GCJ to Baidu, each done by UtilsMaps.Transform;
	 * null input gives null.
	 */
	public static com.baidu.mapapi.model.LatLng transWgsToBaidu(LatLng wgsPoint) {
		com.baidu.mapapi.model.LatLng ret = null;
		if (null != wgsPoint) {
			UtilsMaps.Transform transMaps = new UtilsMaps.Transform();
			UtilsMaps.PointLatLng tmp = transMaps.transformWGS2GCJ(
					wgsPoint.latitude, wgsPoint.longitude);
			tmp = transMaps.transfromGcj2Bd(tmp);
			ret = new com.baidu.mapapi.model.LatLng(tmp.lat, tmp.lng);
		}
		return ret;
	}

	/**
	 * Inverse of transWgsToBaidu: Baidu to GCJ, then the exact GCJ-to-WGS variant, so a round trip
	 * should land close to the starting point.
	 */
	public static LatLng transBaiduToWgs(com.baidu.mapapi.model.LatLng baiduPoint) {
		LatLng ret = null;
		if (null != baiduPoint) {
			UtilsMaps.Transform transMaps = new UtilsMaps.Transform();
			UtilsMaps.PointLatLng tmp = transMaps.transfromBd2Gcj(
					baiduPoint.latitude, baiduPoint.longitude);
			tmp = transMaps.transformGCJ2WGSExact(tmp);
			ret = new LatLng(tmp.lat, tmp.lng);
		}
		return ret;
	}

	/**
	 * Treats the fixed list as GCJ points, converts each one to WGS, then logs three sets of
	 * per-point distances. The first goes through the Baidu SDK converter from GPS input, the
	 * second through the same converter from COMMON input using the original point, and the third
	 * through this class's own transWgsToBaidu and back. Each logged value is the distance from
	 * the result to the WGS point.
	 */
	public static void testTrans() {
		List<UtilsMaps.PointLatLng> ls = new ArrayList<UtilsMaps.PointLatLng>();
		ls.add(new UtilsMaps.PointLatLng(42.8913857, 88.7075431));
		ls.add(new UtilsMaps.PointLatLng(41.5675040, 85.3072748));
		ls.add(new UtilsMaps.PointLatLng(44.4468456, 91.6958246));
		ls.add(new UtilsMaps.PointLatLng(31.7141929, 90.1854244));
		ls.add(new UtilsMaps.PointLatLng(25.3943182, 100.5916011));
		ls.add(new UtilsMaps.PointLatLng(23.8513399, 106.5704418));
		ls.add(new UtilsMaps.PointLatLng(23.5042195, 110.7177806));
		ls.add(new UtilsMaps.PointLatLng(23.9655863, 114.2086863));
		ls.add(new UtilsMaps.PointLatLng(29.0907240, 117.1112793));
		ls.add(new UtilsMaps.PointLatLng(30.0415046, 116.1225098));
		ls.add(new UtilsMaps.PointLatLng(33.9596185, 115.4715793));
		ls.add(new UtilsMaps.PointLatLng(41.1246648, 120.8875018));
		ls.add(new UtilsMaps.PointLatLng(41.4311837, 119.9316914));
		ls.add(new UtilsMaps.PointLatLng(49.2768648, 119.4244827));
		ls.add(new UtilsMaps.PointLatLng(45.3563992, 124.3150373));
		UtilsMaps.Transform trans = new UtilsMaps.Transform();
		List<UtilsMaps.PointLatLng> wgsRet = new ArrayList<UtilsMaps.PointLatLng>();
		for (UtilsMaps.PointLatLng p : ls) {
			UtilsMaps.PointLatLng tmp = trans.transformGCJ2WGSExact(p.lat, p.lng);
			wgsRet.add(tmp);
		}
		{
			int vals = ls.size();
			CoordinateConverter baiduConveter = new CoordinateConverter();
			Log.e("test", "baidu gps");
			for (int i = 0; i < vals; i++) {
					UtilsMaps.PointLatLng pTrans = wgsRet.get(i);
					// The converter object is reused, so the source type and coordinate are set
					// again on every pass before convert.
					baiduConveter.from(CoordinateConverter.CoordType.GPS);
					baiduConveter.coord(
						new com.baidu.mapapi.model.LatLng(pTrans.lat,pTrans.lng)
								);
					LatLng latlng = MapsManager.transBaiduToWgs(
							baiduConveter.convert());
					Log.e("test", "index " + i + " , " +
								trans.getDistance(pTrans.lat, pTrans.lng,
											latlng.latitude, latlng.longitude));
			}
			Log.e("test", "baidu common");
			for (int i = 0; i < vals; i++) {
					UtilsMaps.PointLatLng p = ls.get(i);
					UtilsMaps.PointLatLng pTrans = wgsRet.get(i);
					baiduConveter.from(CoordinateConverter.CoordType.COMMON);
					baiduConveter.coord(
						new com.baidu.mapapi.model.LatLng(p.lat,p.lng)
								);
					LatLng latlng = MapsManager.transBaiduToWgs(
							baiduConveter.convert());
					Log.e("test", "index " + i + " , " +
								trans.getDistance(pTrans.lat, pTrans.lng,
											latlng.latitude, latlng.longitude));
			}
			Log.e("test", "baidu");
			for (int i = 0; i < vals; i++) {
					UtilsMaps.PointLatLng pTrans = wgsRet.get(i);
					LatLng latlng = MapsManager.transBaiduToWgs(
							MapsManager.transWgsToBaidu(
									new LatLng(pTrans.lat,pTrans.lng)));
					Log.e("test", "index " + i + " , " +
								trans.getDistance(pTrans.lat, pTrans.lng,
											latlng.latitude, latlng.longitude));
			}
		}
	}

	/**
	 * Integer codes 0 to 4 for the PTZ state; valueOf returns STATUS_NORMAL for any code not
	 * listed, e.g. 7 gives STATUS_NORMAL.
	 */
	public static enum PtzStatus {
		STATUS_NORMAL(0),
		STATUS_NO_PTZ(1),
		STATUS_PTZ_NOT_CONNECTED(2),
		STATUS_NO_CLAMP(3),
		STATUS_OTHER(4);
		private final int value;

		private PtzStatus(int value) {
			this.value = value;
		}
		public int getValue() { return value; }
		public static PtzStatus valueOf(Integer value) {
			PtzStatus ret = STATUS_NORMAL;
			for (PtzStatus e : PtzStatus.values()) {
				if (e.getValue() == value) {
					ret = e;
					break;
				}
			}
			return ret;
		}
	}

	/**
	 * Codes skip 1, so valueOf(1) falls back to GEARS_PRIMARY_MODE, just like any other unknown
	 * code.
	 */
	public static enum FlyGearsMode {
		GEARS_PRIMARY_MODE(0),
		GEARS_INTERMEDIATE_MODE(2),
		GEARS_ADVANCED_MODE(3);
		private final int value;
		private FlyGearsMode(int value) {
			this.value = value;
		}
		/**
		 * Any mode other than intermediate or advanced, that is primary, uses the mode_0 label.
		 */
		public String getString(Context context) {
			String ret;
			switch(this) {
			case GEARS_INTERMEDIATE_MODE:
				ret = context.getString(
						R.string.gesture_controllr_mode_1);
				break;
			case GEARS_ADVANCED_MODE:
				ret = context.getString(
						R.string.gesture_controllr_mode_2);
				break;
			default:
				ret = context.getString(
						R.string.gesture_controllr_mode_0);
				break;
			}
			return ret;
		}
		public int getValue() { return value; }
		/**
		 * Speed per gear: primary 2, intermediate 6, advanced 8; the initial 2 is only a fallback,
		 * because every constant has its own case.
		 */
		public int getSpeedValue() {
			int ret = 2;
			switch(this) {
			case GEARS_PRIMARY_MODE:
				ret = 2;
				break;
			case GEARS_INTERMEDIATE_MODE:
				ret = 6;
				break;
			case GEARS_ADVANCED_MODE:
				ret = 8;
				break;
			}
			return ret;
		}
		public static FlyGearsMode valueOf(Integer value) {
			FlyGearsMode ret = GEARS_PRIMARY_MODE;
			for (FlyGearsMode e : FlyGearsMode.values()) {
				if (e.getValue() == value) {
					ret = e;
					break;
				}
			}
			return ret;
		}
	}

	/**
	 * Codes are not in name order and jump to 11 for MODE_6_BACK; valueOf returns MODE_1_GPS for
	 * any unlisted code, e.g. 5 gives MODE_1_GPS while 11 gives MODE_6_BACK.
	 */
	public static enum FlyMode {
		MODE_2_GESTURE(0), MODE_1_GPS(1),
		MODE_5_WAY_POINTS(2), MODE_8_FLY_HEADLESS(3),
		MODE_3_POINT(4), MODE_6_BACK(11);
		private final int value;
		private FlyMode(int value) {
			this.value = value;
		}
		public int getValue() { return value; }
		public static FlyMode valueOf(Integer value) {
			FlyMode ret = MODE_1_GPS;
			for (FlyMode e : FlyMode.values()) {
				if (e.getValue() == value) {
					ret = e;
					break;
				}
			}
			return ret;
		}
	}
}
