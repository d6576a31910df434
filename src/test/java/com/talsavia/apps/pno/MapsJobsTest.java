/*
 * Opens the maps screen from the main grid after setting up the phone's place, the gms.available
 * property and a GPS fix, then checks what the map shows and what the drone host receives.
 * openMaps places the drone AWAY north-east of a home at the phone, saves the account and starts
 * the app; openMapsTile then reaches the Baidu MapView, the Google SupportMapFragment or the
 * WebView, chosen by Path. For the web map the RecordingWebView shadow keeps every loaded URL in
 * one static list, and mark() with loadedJs() checks only the URLs loaded after a point. Drone
 * commands are read back from the host's recorded frames, and files only if modified since
 * openMaps.
 */
package com.talsavia.apps.pno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.hc.util.UtilsMaps;
import com.talsavia.apps.hc.views.RefreshGridView;
import com.talsavia.apps.pno.controller.LocationsManager;
import com.talsavia.apps.pno.controller.MapsManager;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.MapsFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import standin.DroneHost;
import standin.Hosts;

/**
 * Maps and waypoints, from the main grid's maps tile, on the three map paths: Baidu (the
 * phone in China), Google (Play services present) and the local web map (neither). The web page
 * runs no JS here: the tests call its Android interface as the page would and read the
 * javascript: URLs the app loads.
 */
@Config(shadows = MapsJobsTest.RecordingWebView.class)
public class MapsJobsTest extends AppTestBase {
	/**
	 * Besides the map kind, BAIDU puts the phone at the China coordinates and the other two at the
	 * Europe ones.
	 */
	enum Path { BAIDU, GOOGLE, WEB }

	/**
	 * With AWAY added, the Europe pair gives the aircraft at 46.5201, 6.6327, the numbers the web
	 * map's JS calls are checked for.
	 */
	static final double CH_LAT = 22.5431, CH_LNG = 113.9510; // Shenzhen
	static final double EU_LAT = 46.5197, EU_LNG = 6.6323; // Lausanne
	/** The drone flies this many degrees north and east of the phone, which stands at home. */
	static final double AWAY = 0.0004;

	/** Every URL the app's WebViews load, javascript: ones included. */
	@Implements(WebView.class)
	public static class RecordingWebView extends ShadowWebView {
		/**
		 * Static and shared by every WebView, so openMaps clears it before each start; its entries
		 * are in load order, which mark() relies on.
		 */
		static final List<String> urls = new ArrayList<String>();

		@Implementation
		@Override
		protected void loadUrl(String url) {
			// Recorded, then handed to ShadowWebView so that getLastLoadedUrl still works for
			// openMapsTile.
			urls.add(url);
			super.loadUrl(url);
		}
	}

	private MapsFragment maps;
	private View right;
	/**
	 * The phone's coordinates in this test, set by openMaps and used for every expected position.
	 */
	private double lat, lng;
	/**
	 * Wall-clock time at openMaps; written() reads only files modified at or after it.
	 */
	private long started;

	/** Signed in, SET#12 on, the phone at its place with a GPS fix: main grid tile 3. */
	private void openMaps(Path path, int gearsMode) {
		Application app = RuntimeEnvironment.getApplication();
		started = System.currentTimeMillis();
		lat = path == Path.BAIDU ? CH_LAT : EU_LAT;
		lng = path == Path.BAIDU ? CH_LNG : EU_LNG;
		// The gms.available property is true only for GOOGLE; the After method clears it again.
		System.setProperty("gms.available", String.valueOf(path == Path.GOOGLE));
		// what the app found out about the phone's place before
		LocationsManager.getInstance().setIsLocationInChina(path == Path.BAIDU, app, false);
		SettingsManager.getSharedPreferences(app).edit().putBoolean("SettingsSwitcher12", true).commit();
		DroneHost d = Hosts.drone;
		// Aircraft at lat + AWAY, lng + AWAY, home at the phone; for WEB that is 46.5197 + 0.0004
		// = 46.5201.
		d.setPosition(lat + AWAY, lng + AWAY);
		d.setHome(lat, lng);
		d.setHeight(0);
		// Gear from the caller: the planning tests pass 3, point-to-fly passes 2, and
		// primaryGearRefusesWaypoints passes 0, where planning is refused.
		d.setGearsMode(gearsMode);
		d.setFlyMode(1);
		d.setBattery(80, false, false);
		// 900 s of flight time, which the upload page shows as about 15min.
		d.setFlyTime(0, 900);
		d.setWarningBits(0);
		// The drone acknowledges stored points, so uploads go through;
		// unacknowledgedUploadRetriedUntilCancelled turns this off.
		d.setStoreWaypoints(true);
		d.setErrorLog(new byte[0]);
		RecordingWebView.urls.clear();
		saveAccount(7, "pilot@example.com");
		startApp();
		// Accelerometer and magnetic sensors are added before the maps tile opens, so the compass
		// test can send them events.
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		// A fix at the phone's place, the point the current-location marker is expected at.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		idle(300);
		// Frames from the start are dropped, so sent() sees only what the maps screen sends.
		d.clearRecorded();
		openMapsTile(path);
	}

	/** The maps tile of the main grid. */
	private void openMapsTile(Path path) {
		GridView grid = ((RefreshGridView) currentFragment().getView().findViewById(R.id.main_grid)).getRefreshView();
		// Position 3 of the main grid is the maps tile.
		grid.performItemClick(null, 3, 3);
		// 1.5 s for the fragment and its map view to be made.
		idle(1500);
		maps = (MapsFragment) activity.getSupportFragmentManager().findFragmentByTag(MapsFragment.tag);
		if (path == Path.WEB) {
			// the page has loaded
			shadowOf(web()).getWebViewClient().onPageFinished(web(), shadowOf(web()).getLastLoadedUrl());
			idle(300);
		}
		// The right-hand panel with the location, map type, rotation and planning buttons.
		right = maps.getChildFragmentManager().findFragmentById(R.id.maps_right).getView();
	}

	@After
	public void noMapSettingsLeft() {
		// The property and the saved China flag outlive the test and would steer the next test's
		// choice of map, so both are reset.
		System.clearProperty("gms.available");
		LocationsManager.getInstance().setIsLocationInChina(false, RuntimeEnvironment.getApplication(), false);
	}

	/**
	 * Google's map is a fragment found by id; otherwise the Baidu or web view is the first child
	 * of maps_map_container.
	 */
	private View mapView() {
		Fragment google = activity.getSupportFragmentManager().findFragmentById(R.id.google_map);
		return google != null ? google.getView()
				: ((ViewGroup) maps.getView().findViewById(R.id.maps_map_container)).getChildAt(0);
	}

	private BaiduMap baiduMap() {
		return ((MapView) mapView()).getMap();
	}

	private GoogleMap googleMap() {
		return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.google_map)).getMap();
	}

	private WebView web() {
		return (WebView) mapView();
	}

	private MapsFragment.WebAppInterface page() {
		// The object the app registered under the name Android; calling its methods here does what
		// the page's JS would.
		return (MapsFragment.WebAppInterface) shadowOf(web()).getJavascriptInterface("Android");
	}

	/** The dialog or picker shown over the map. */
	private View middle() {
		// Found anew on each call, as the middle fragment is replaced with each dialog or picker.
		return maps.getChildFragmentManager().findFragmentById(R.id.maps_middle).getView();
	}

	/** A finger tap dx, dy pixels off the centre of the map's view. */
	private void tap(float dx, float dy) {
		View v = mapView();
		// The centre of the view plus the offset, in view pixels.
		float x = v.getWidth() / 2f + dx, y = v.getHeight() / 2f + dy;
		long t = SystemClock.uptimeMillis();
		// Down and up at one point 50 ms apart, so the map reads a tap rather than a drag.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle(500);
	}

	/** Command frames (0xA0) the drone received with that command. */
	static List<byte[]> sent(int command) {
		List<byte[]> l = new ArrayList<byte[]>();
		for (byte[] f : Hosts.drone.getFrames(command)) {
			// Only frames whose first byte is 0xA0 count; other frames with the same command
			// number are left out.
			if ((f[0] & 0xFF) == 0xA0) {
				l.add(f);
			}
		}
		return l;
	}

	static float floatAt(byte[] f, int offset) {
		// Four bytes at the offset read as a little-endian float, the way the coordinates are
		// checked in the frames below.
		return ByteBuffer.wrap(f, offset, 4).order(ByteOrder.LITTLE_ENDIAN).getFloat();
	}

	static String json(double lat, double lng) {
		// The text the page hands the interface, such as {"lat":46.5207,"lng":6.6323}; doubles
		// print in Java's default form, as the app's JS calls are compared with them.
		return "{\"lat\":" + lat + ",\"lng\":" + lng + "}";
	}

	/** Whether the app has loaded a javascript: URL starting so, since the mark (a count of URLs). */
	static boolean loadedJs(int mark, String prefix) {
		List<String> urls = RecordingWebView.urls;
		// Starts at the mark, so URLs loaded before the action under test cannot satisfy the
		// check.
		for (int i = mark; i < urls.size(); i++) {
			if (urls.get(i).startsWith("javascript:" + prefix)) {
				return true;
			}
		}
		return false;
	}

	static int mark() {
		// The number of URLs so far, taken just before an action.
		return RecordingWebView.urls.size();
	}

	/** What the app wrote to the files of that folder during this test. */
	private String written(String dir) throws IOException {
		StringBuilder b = new StringBuilder();
		File[] files = new File(dir).listFiles();
		// A folder that does not exist gives null from listFiles and reads as nothing written.
		for (File f : files == null ? new File[0] : files) {
			// Only files touched since openMaps, so files left by earlier tests are ignored.
			if (f.lastModified() >= started) {
				// ISO-8859-1 turns each byte into one char, so binary records compare byte for
				// byte with strings built the same way.
				b.append(new String(Files.readAllBytes(f.toPath()), "ISO-8859-1"));
			}
		}
		return b.toString();
	}

	/** Moves the Baidu map to that zoom with the zoom buttons. */
	private void zoomBaidu(float zoom) {
		// The zoom is read again after each press; each loop ends once the target is reached or
		// passed.
		while (baiduMap().getMapStatus().zoom < zoom) {
			press(maps.getView(), R.id.btn_zoom_in);
		}
		while (baiduMap().getMapStatus().zoom > zoom) {
			press(maps.getView(), R.id.btn_zoom_out);
		}
	}

	/** A tap on a button the user sees. */
	private void press(View root, int id) {
		// Fails if the button is hidden, so a test cannot click what the user could not see; click
		// then waits 300 ms.
		assertTrue(activity.getResources().getResourceEntryName(id) + " not shown", root.findViewById(id).isShown());
		click(root, id);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static Object field(Object o, String name) {
		try {
			// getDeclaredField looks only at the object's own class, not at superclasses; any
			// failure becomes an AssertionError.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Title and position of each marker on the Baidu or Google map. */
	static List<Object[]> markers(Object map) {
		List<Object[]> l = new ArrayList<Object[]>();
		// The Baidu map keeps its markers in a field named overlays, the Google map in one named
		// markers; other overlay kinds are skipped.
		for (Object m : (List<?>) field(map, map instanceof BaiduMap ? "overlays" : "markers")) {
			if (m instanceof com.baidu.mapapi.map.Marker) {
				l.add(new Object[] { ((com.baidu.mapapi.map.Marker) m).getTitle(), at(((com.baidu.mapapi.map.Marker) m).getPosition()) });
			} else if (m instanceof com.google.android.gms.maps.model.Marker) {
				l.add(new Object[] { ((com.google.android.gms.maps.model.Marker) m).getTitle(),
						at(((com.google.android.gms.maps.model.Marker) m).getPosition()) });
			}
		}
		return l;
	}

	/** Position of the last marker whose title starts so; null if none. */
	static double[] marker(Object map, String title) {
		double[] at = null;
		for (Object[] m : markers(map)) {
			// Keeps the last match, so with several markers of one title the latest in the list
			// wins.
			at = ((String) m[0]).startsWith(title) ? (double[]) m[1] : at;
		}
		return at;
	}

	static int count(Object map, String title) {
		int n = 0;
		for (Object[] m : markers(map)) {
			// Counts by title prefix; myWayPointsValues is not a prefix of
			// myConfirmedWayPointsValues, so planned and confirmed points are counted apart.
			n += ((String) m[0]).startsWith(title) ? 1 : 0;
		}
		return n;
	}

	static void assertAt(double lat, double lng, double[] at) {
		assertNotNull(at);
		// A tolerance of 1e-6 degrees, about a tenth of a metre.
		assertEquals(lat, at[0], 1e-6);
		assertEquals(lng, at[1], 1e-6);
	}

	static double[] at(com.baidu.mapapi.model.LatLng p) {
		return new double[] { p.latitude, p.longitude };
	}

	static double[] at(LatLng p) {
		return new double[] { p.latitude, p.longitude };
	}

	static com.baidu.mapapi.model.LatLng baidu(double lat, double lng) {
		// Baidu markers sit in Baidu's coordinates, so expected WGS points go through
		// MapsManager.transWgsToBaidu before comparing.
		return MapsManager.transWgsToBaidu(new LatLng(lat, lng));
	}

	// 1. the aircraft, the fly-back point and the phone on the map; centre on each; zoom

	@Test
	public void aircraftHomeAndPhoneOnBaiduMap() {
		openMaps(Path.BAIDU, 0);
		BaiduMap map = baiduMap();
		// Home and phone are one point, so both markers are expected at the converted home.
		com.baidu.mapapi.model.LatLng home = baidu(lat, lng), uav = baidu(lat + AWAY, lng + AWAY);
		assertAt(uav.latitude, uav.longitude, marker(map, "myUavLocationPlane"));
		assertAt(home.latitude, home.longitude, marker(map, "myFanhangdianLocation"));
		assertAt(home.latitude, home.longitude, marker(map, "myCurrentLocation"));
		// the aircraft moves on
		Hosts.drone.setPosition(lat + 2 * AWAY, lng);
		// A second of telemetry to move the plane marker.
		idle(1000);
		uav = baidu(lat + 2 * AWAY, lng);
		assertAt(uav.latitude, uav.longitude, marker(map, "myUavLocationPlane"));

		press(right, R.id.ib_f_back_location);
		// Each button centres the map: home, then the aircraft's new place, then the phone, which
		// stands at home.
		assertAt(home.latitude, home.longitude, at(map.getMapStatus().target));
		press(right, R.id.ib_uav_location);
		assertAt(uav.latitude, uav.longitude, at(map.getMapStatus().target));
		press(right, R.id.ib_my_location);
		assertAt(home.latitude, home.longitude, at(map.getMapStatus().target));
	}

	@Test
	public void aircraftHomeAndPhoneOnGoogleMapAndZoom() {
		openMaps(Path.GOOGLE, 3);
		GoogleMap map = googleMap();
		// Google takes WGS points as they are, so no conversion here.
		assertAt(lat + AWAY, lng + AWAY, marker(map, "myUavLocationPlane"));
		assertAt(lat, lng, marker(map, "myFanhangdianLocation"));
		assertAt(lat, lng, marker(map, "myCurrentLocation"));

		press(right, R.id.ib_uav_location);
		assertAt(lat + AWAY, lng + AWAY, at(map.getCameraPosition().target));
		press(right, R.id.ib_f_back_location);
		assertAt(lat, lng, at(map.getCameraPosition().target));
		// the zoom buttons show while planning
		press(right, R.id.ib_line_dot);
		// Read once planning mode shows the zoom buttons; each press changes the zoom by exactly
		// one level.
		float zoom = map.getCameraPosition().zoom;
		press(maps.getView(), R.id.btn_zoom_in);
		assertEquals(zoom + 1, map.getCameraPosition().zoom, 0.01);
		press(maps.getView(), R.id.btn_zoom_out);
		assertEquals(zoom, map.getCameraPosition().zoom, 0.01);
	}

	@Test
	public void aircraftHomeAndPhoneOnWebMap() {
		openMaps(Path.WEB, 3);
		// the page comes from the app's own assets, which no other app can replace
		assertTrue(RecordingWebView.urls.contains("file:///android_asset/gm_res/html/index.html"));
		// 46.5197 + 0.0004 = 46.5201 and 6.6323 + 0.0004 = 6.6327 in the aircraft's call; the
		// phone's call is checked only up to its latitude.
		assertTrue(loadedJs(0, "setMyUavLocation(46.5201, 6.6327, "));
		assertTrue(loadedJs(0, "setMyFanhangdianLocation(46.5197, 6.6323)"));
		assertTrue(loadedJs(0, "setMyCurrentLocation(46.5197"));

		int mark = mark();
		press(right, R.id.ib_uav_location);
		// A mark before each press ties each setCenter call to the button just pressed.
		assertTrue(loadedJs(mark, "map.setCenter({lat: 46.5201, lng: 6.6327});"));
		mark = mark();
		press(right, R.id.ib_f_back_location);
		assertTrue(loadedJs(mark, "map.setCenter({lat: 46.5197, lng: 6.6323});"));
		mark = mark();
		press(right, R.id.ib_my_location);
		assertTrue(loadedJs(mark, "map.setCenter({lat: 46.5197"));
		press(right, R.id.ib_line_dot);
		mark = mark();
		press(maps.getView(), R.id.btn_zoom_in);
		assertTrue(loadedJs(mark, "map.setZoom(map.getZoom() + 1);"));
	}

	// 2. map type; map rotation with the phone's compass

	@Test
	public void mapTypeAndCompassRotationOnGoogleMap() {
		openMaps(Path.GOOGLE, 0);
		GoogleMap map = googleMap();
		press(right, R.id.ib_map_type);
		// item2 of the map type picker is satellite.
		press(middle(), R.id.item2);
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());

		press(right, R.id.ib_rotate_maps);
		// The rotate button's pressed image shows rotation is on.
		assertEquals(R.drawable.maps_public_home_mapfullscreenunlock_pr,
				shadowOf(((ImageView) right.findViewById(R.id.ib_rotate_maps)).getDrawable()).getCreatedFromResId());
		// the phone lies flat, its top to the east
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// Gravity along z and a field whose level part points along -x: north lies to the phone's
		// left, a heading of 90 degrees, and the map's bearing is expected at -90, read as 270
		// after the +360 and modulo.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 0, 0, 9.81f }).build());
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).setValues(new float[] { -20, 0, -40 }).build());
		idle(300);
		assertEquals(270, (map.getCameraPosition().bearing + 360) % 360, 1);

		press(right, R.id.ib_rotate_maps);
		// Turning rotation off puts north back at the top.
		assertEquals(0, map.getCameraPosition().bearing, 0.01);
	}

	@Test
	public void satelliteOnWebMap() {
		openMaps(Path.WEB, 0);
		press(right, R.id.ib_map_type);
		int mark = mark();
		press(middle(), R.id.item2);
		// The same item on the web map turns into a JS call setting the satellite type.
		assertTrue(loadedJs(mark, "map.setMapTypeId(google.maps.MapTypeId.SATELLITE);"));
	}

	// 3. plan waypoints: add, drag, set a height, delete

	@Test
	public void planWaypointsOnWebMap() {
		openMaps(Path.WEB, 3);
		press(right, R.id.ib_line_dot);
		MapsFragment.WebAppInterface page = page();
		// Three points due north of the phone, 0.001 degrees apart.
		page.add(json(lat + 0.001, lng));
		page.add(json(lat + 0.002, lng));
		page.add(json(lat + 0.003, lng));
		// the first point dragged east: the page hands its points back
		int mark = mark();
		// The page answers with the three add calls that follow, the first moved 0.001 east; the
		// final count of two after one delete shows the list was rebuilt rather than added to.
		page.moveMyWayPoints();
		assertTrue(loadedJs(mark, "realMoveMyWayPoints()"));
		page.add(json(lat + 0.001, lng + 0.001));
		page.add(json(lat + 0.002, lng));
		page.add(json(lat + 0.003, lng));

		mark = mark();
		press(right, R.id.ib_line_dot);
		// Pressing planning again lets heights be set on the page.
		assertTrue(loadedJs(mark, "setLineDotHeightSetEnabled(true)"));
		// The height dialog for the second point; wheel row 4 then gives 50.0 m, as the toast
		// shows.
		page.mapsMiddleWayPointsHeight(json(lat + 0.002, lng));
		idle(300);
		((WheelView) middle().findViewById(R.id.wv_wheel)).setCurrentItem(4, false);
		press(middle(), R.id.ib_confirm);
		assertEquals("Waypoint height set to 50.0 m", ShadowToast.getTextOfLatestToast());

		press(right, R.id.ib_line_dot);
		// The delete dialog for the third point; confirming tells the page to remove it at the
		// same coordinates.
		page.mapsMiddleWayPointsDelete(json(lat + 0.003, lng));
		idle(300);
		mark = mark();
		press(middle(), R.id.ib_confirm);
		assertTrue(loadedJs(mark, "realDeleteMyWayPoints(" + (lat + 0.003) + ", " + lng + ")"));

		// Three points, one deleted, leave two: the moved first with the default 30 m, the second
		// with 50 m.
		List<MapsFragment.WayPoint> points = MapsFragment.getDefaultWayPoints(maps);
		assertEquals(2, points.size());
		assertEquals(lng + 0.001, points.get(0).latLng.longitude, 1e-9);
		assertEquals(30, points.get(0).height);
		assertEquals(50, points.get(1).height);
	}

	@Test
	public void seventeenthWaypointRefused() {
		openMaps(Path.WEB, 3);
		press(right, R.id.ib_line_dot);
		// Sixteen points, from lat + 0.0001 to lat + 0.0016, fill the route.
		for (int i = 1; i <= 16; i++) {
			page().add(json(lat + i * 0.0001, lng));
		}
		int mark = mark();
		// The seventeenth is refused and the list stays at sixteen.
		page().add(json(lat + 0.0017, lng));
		assertEquals(16, MapsFragment.getDefaultWayPoints(maps).size());
		assertEquals("At most 16 waypoints", ShadowToast.getTextOfLatestToast());
		// the page drops the point it drew
		assertTrue(loadedJs(mark, "realDeleteMyWayPoints(" + (lat + 0.0017) + ", " + lng + ")"));
	}

	@Test
	public void waypointHeightOver1000mRefused() {
		openMaps(Path.WEB, 3);
		press(right, R.id.ib_line_dot);
		page().add(json(lat + 0.001, lng));
		press(right, R.id.ib_line_dot);
		page().mapsMiddleWayPointsHeight(json(lat + 0.001, lng));
		idle(300);
		// the row past the heights: type one
		((WheelView) middle().findViewById(R.id.wv_wheel)).setCurrentItem(6, false);
		press(middle(), R.id.ib_confirm);
		((EditText) middle().findViewById(R.id.et_input)).setText("1200");
		press(middle(), R.id.ib_confirm);
		assertEquals("Waypoint heights must be at most 1000.0 m", ShadowToast.getTextOfLatestToast());
		// The refused 1200 leaves the point at the default 30 m.
		assertEquals(30, MapsFragment.getDefaultWayPoints(maps).get(0).height);
	}

	@Test
	public void primaryGearRefusesWaypoints() {
		openMaps(Path.GOOGLE, 0);
		press(right, R.id.ib_line_dot);
		assertEquals("Waypoints are not available in this gear", text(middle(), R.id.dialog_sub_title));
		press(middle(), R.id.dialog_confirm_quit);
		// Quitting the dialog leaves line-dot mode at 0 and removes the middle fragment.
		assertEquals(0, maps.getLineDotMode());
		assertNull(maps.getChildFragmentManager().findFragmentById(R.id.maps_middle));
	}

	// 4. upload the route and start the mission; stop it

	/** Plans that many way points on the Google map and uploads them. */
	private void uploadRoute(int n) {
		// Centred on the aircraft first, so taps near the centre land beside it.
		press(right, R.id.ib_uav_location);
		press(right, R.id.ib_line_dot);
		for (int i = 0; i < n; i++) {
			// One waypoint per tap, 60 px apart in x and 60 px below the centre.
			tap(60 * i, 60);
		}
		assertEquals(n, count(googleMap(), "myWayPointsValues"));
		press(maps.getView(), R.id.maps_route_confirm);
		// The confirm page shows the count, the 80% battery and 900 s as about 15min.
		assertEquals("Waypoints: " + n, text(middle(), R.id.tv_number));
		assertEquals("Battery: 80%, flight time about 15min", text(middle(), R.id.tv_battery));
		press(middle(), R.id.ib_confirm);
		// the start page follows the drone's acknowledgements
		until(() -> sent(12).size() >= n && maps.getChildFragmentManager().findFragmentById(R.id.maps_middle) != null
				&& middle().findViewById(R.id.ib_confirm) != null);
	}

	@Test
	public void uploadRouteStartAndStopMissionOnGoogleMap() {
		openMaps(Path.GOOGLE, 3);
		uploadRoute(2);

		List<byte[]> points = sent(12);
		assertEquals(2, points.size());
		// Byte 3 of each command 12 frame holds the point's number, counting from 1.
		assertEquals(1, points.get(0)[3]);
		assertEquals(2, points.get(1)[3]);
		// Bytes 8 to 11 hold the longitude as a float, compared after the same cast to float with
		// no tolerance.
		assertEquals((float) MapsFragment.getGoogleWayPoints(maps).get(1).latLng.longitude, floatAt(points.get(1), 8), 0);
		// the drone has both: count and start
		press(middle(), R.id.ib_confirm);
		idle(1000);
		// Command 13 carries the count 2 at byte 3, and a single command 14 frame follows.
		assertEquals(2, sent(13).get(0)[3]);
		assertEquals(1, sent(14).size());
		assertEquals("Route uploaded", ShadowToast.getTextOfLatestToast());
		assertEquals(2, count(googleMap(), "myConfirmedWayPointsValues"));

		// planning anew stops the mission
		int stops = sent(11).size();
		press(right, R.id.ib_line_dot);
		idle(300);
		assertEquals(stops + 1, sent(11).size());
	}

	@Test
	public void unacknowledgedUploadRetriedUntilCancelled() {
		openMaps(Path.GOOGLE, 3);
		// The drone stops acknowledging, so the app keeps sending command 12 for the one point.
		Hosts.drone.setStoreWaypoints(false);
		press(right, R.id.ib_uav_location);
		press(right, R.id.ib_line_dot);
		tap(0, 60);
		press(maps.getView(), R.id.maps_route_confirm);
		press(middle(), R.id.ib_confirm);
		idle(1500);
		// More than two sends for a one-point route shows the retries; command 13 never goes out.
		assertTrue(sent(12).size() > 2);
		assertEquals(0, sent(13).size());

		int stops = sent(11).size();
		press(middle(), R.id.dialog_confirm_quit);
		idle(500);
		assertEquals(stops + 1, sent(11).size());
		// The count after cancelling must stay the same a second later, so retries have stopped.
		int tries = sent(12).size();
		idle(1000);
		assertEquals(tries, sent(12).size());
		assertFalse("Route uploaded".equals(ShadowToast.getTextOfLatestToast()));
	}

	// 5. point-to-fly

	@Test
	public void pointToFlyOnBaiduMap() {
		openMaps(Path.BAIDU, 2);
		press(right, R.id.ib_uav_location);
		press(right, R.id.ib_zhidian);
		// close in, to tap beside the aircraft: 40 px are about 90 m
		zoomBaidu(16);
		tap(40, 0);
		press(maps.getView(), R.id.maps_route_confirm);
		press(middle(), R.id.ib_confirm);
		idle(1500);

		byte[] f = sent(2).get(0);
		// Metres from the aircraft to the target read from command 2 as floats at bytes 3 and 7;
		// between 5 and 300 m means beside the aircraft and within the limit.
		double d = new UtilsMaps.Transform().getDistance(lat + AWAY, lng + AWAY, floatAt(f, 3), floatAt(f, 7));
		assertTrue("metres " + d, d > 5 && d < 300);
		assertEquals("Route uploaded", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pointToFlyBeyond300mRefused() {
		openMaps(Path.BAIDU, 2);
		press(right, R.id.ib_uav_location);
		press(right, R.id.ib_zhidian);
		// 100 px are about 1.7 km
		zoomBaidu(13);
		tap(100, 0);
		assertEquals("The point must be within 300.0 m of the aircraft", ShadowToast.getTextOfLatestToast());
		// No point is kept after the refusal.
		assertEquals(0, MapsFragment.getAmapWayPoints(maps).size());
	}

	// 6. leave maps during a mission; reset the way points; the current fly mode

	@Test
	public void leaveMapsDuringMission() {
		openMaps(Path.GOOGLE, 3);
		uploadRoute(3);
		press(middle(), R.id.ib_confirm);
		// Fly mode 2, which the screen shows as a mission with a stop button.
		Hosts.drone.setFlyMode(2);
		idle(1000);
		int stops = sent(11).size();
		// the stop's result comes after the screen is gone
		press(maps.getView(), R.id.maps_camera);
		idle(1500);
		assertEquals(stops + 1, sent(11).size());
		assertFalse(maps.isAdded());
		assertFalse(currentFragment() instanceof MapsFragment);
	}

	@Test
	public void flyModeAndResetWayPoints() {
		openMaps(Path.GOOGLE, 3);
		uploadRoute(3);
		press(middle(), R.id.ib_confirm);
		idle(1000);
		assertEquals(3, count(googleMap(), "myConfirmedWayPointsValues"));
		Hosts.drone.setFlyMode(2);
		idle(1000);
		press(maps.getView(), R.id.maps_fly_mode_info);
		View modes = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// Fly mode 2 shows as fly_mode_05 selected in the dialog.
		assertTrue(modes.findViewById(R.id.fly_mode_05).isSelected());
		assertFalse(modes.findViewById(R.id.fly_mode_01).isSelected());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		View stop = maps.getView().findViewById(R.id.confirm_dialog);
		assertEquals(View.VISIBLE, stop.getVisibility());
		int stops = sent(11).size();
		// The stop button opens a confirm dialog; quitting it sends command 11 and clears every
		// planned and confirmed point.
		press(maps.getView(), R.id.confirm_dialog);
		press(middle(), R.id.dialog_confirm_quit);
		idle(500);
		assertEquals(stops + 1, sent(11).size());
		assertEquals("Command sent", ShadowToast.getTextOfLatestToast());
		assertEquals(0, MapsFragment.getGoogleWayPoints(maps).size());
		assertEquals(0, count(googleMap(), "myWayPointsValues"));
		assertEquals(0, count(googleMap(), "myConfirmedWayPointsValues"));
		// Back to mode 1, the stop button is hidden.
		Hosts.drone.setFlyMode(1);
		idle(1000);
		assertEquals(View.GONE, stop.getVisibility());
		// the route does not come back with the screen
		press(maps.getView(), R.id.maps_back);
		idle(500);
		// Reopened from the grid, the cleared route stays cleared.
		openMapsTile(Path.GOOGLE);
		assertEquals(0, count(googleMap(), "myConfirmedWayPointsValues"));
	}

	// 7. telemetry intake

	@Test
	public void telemetryOnScreenWarningsAndFlightLog() throws IOException {
		// SET#11 off at first, so the low-battery warning can come only after it is switched on
		// below.
		SettingsManager.getSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("SettingsSwitcher11", false).commit();
		openMaps(Path.WEB, 0);
		Hosts.drone.setHeight(12.5);
		Hosts.drone.setGps(9, true);
		Hosts.drone.setBattery(15, true, false);
		// Four warning bits set and four warning dialogs expected, one of them for the no-fly
		// zone.
		Hosts.drone.setWarningBits(0x0F);
		idle(1000);
		assertEquals("12.5m", text(maps.getView(), R.id.txt_fly_icon_altitude_number).replace(" ", ""));
		assertEquals("9", text(maps.getView(), R.id.txt_fly_view_icon_info_gps));
		assertEquals("15%", text(maps.getView(), R.id.txt_fly_view_icon_info_battery));
		List<String> warnings = new ArrayList<String>();
		// Only AlertDialogs with a message are counted as warnings.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && shadowOf((AlertDialog) dialog).getMessage() != null) {
				warnings.add(shadowOf((AlertDialog) dialog).getMessage().toString());
			}
		}
		assertEquals(4, warnings.size());
		assertTrue(warnings.contains("No-fly zone nearby"));
		// Dialogs shown so far, so a new one after SET#11 is switched on can be seen.
		int shown = ShadowDialog.getShownDialogs().size();

		// low battery, warned of once SET#11 is on
		SettingsManager.getInstance().setSettingContentItemOn(activity, SettingsManager.getInstance().getItem(),
				SettingsManager.Item.IndexSwitcherItem.ITEM_LOW_BATTERY_WARNING, true);
		idle(1000);
		assertTrue(ShadowDialog.getShownDialogs().size() > shown);

		// The pause saves, so the flight log is on disk by the next line.
		controller.pause();
		assertTrue(written(SettingsManager.getInstance().getExternalHjDirRoot(activity)).startsWith("$STP"));
		controller.resume();
	}

	@Test
	public void corruptFrameGoesToMissingDataLog() throws Exception {
		openMaps(Path.WEB, 0);
		Hosts.drone.setHeight(12.5);
		idle(600);
		// A 98-byte frame with its length in byte 1 and a height of 0x03E7 = 999 tenths at bytes
		// 21 and 22; the wrong last byte is meant to make the app reject it.
		byte[] bad = new byte[98];
		bad[0] = 0x0A;
		bad[1] = 98;
		bad[2] = 1;
		bad[21] = (byte) 0xE7; // 99.9 m
		bad[22] = 0x03;
		bad[97] = 0x55; // not the checksum
		Hosts.drone.sendTelemetry(bad);
		idle(600);
		// Still 12.5 m, so the bad frame's 99.9 m never reached the screen.
		assertEquals("12.5m", text(maps.getView(), R.id.txt_fly_icon_altitude_number).replace(" ", ""));

		controller.pause();
		// The whole rejected frame, byte for byte, is in the missing-data log.
		assertTrue(written(SettingsManager.getInstance().getExternalDataMissingDirRoot(activity))
				.contains(new String(bad, "ISO-8859-1")));
		controller.resume();
	}

	// 8. controller battery every 5 s; error logs on pause

	@Test
	public void controllerBatteryAndErrorLogs() throws Exception {
		// 3.858 V: between the 3840 and 3880 mV bounds
		Hosts.drone.setControllerVoltageRaw(878);
		openMaps(Path.WEB, 0);
		Hosts.drone.setErrorLog(new byte[] { 3, 0, 7 });
		assertEquals("50%", text(maps.getView(), R.id.fly_status_battery_value));
		idle(5500);
		// At least two frames of command 172 within 5.5 s, one every 5 s.
		assertTrue(Hosts.drone.getFrames(172).size() >= 2);

		controller.pause();
		idle(1000);
		// One 0xEE request, counted since openMaps cleared the recordings.
		assertEquals(1, Hosts.drone.getFrames(0xEE).size());
		// written at start and on pause
		assertTrue(written(SettingsManager.getInstance().getExternalDataErrorDirRoot(activity)).matches("(03 00 07\n)+"));
		controller.resume();
	}
}
