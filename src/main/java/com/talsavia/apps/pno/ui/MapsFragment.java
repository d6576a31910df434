/*
 * Runs the flight map screen. It builds one map back end: the Baidu map SDK when
 * LocationsManager.useAmap is true, otherwise a Google map when Play services are present,
 * otherwise a WebView page driven by JavaScript. On that map it draws the phone, the home point,
 * the UAV trail and heading, planned and confirmed way points and the route line. Nearly every
 * drawing method repeats this three-way test, and the native branches also check mapType, so only
 * the map that resetMaps built is touched. Editing runs in lineDotMode 1 (a route of up to 16
 * points) or 2 (one fly point within 300 m of the UAV), and uploadWayPoints later sends the
 * confirmed copy one point at a time. Static entry points give listener and runnable classes in
 * another package access to private state, which the UI thread and the upload loop share through
 * plain fields and synchronized methods.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.talsavia.apps.hc.module.BackgroundData;
import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.hc.util.UtilsMaps;
import com.talsavia.apps.hc.util.UtilsMaps.Transform;
import com.talsavia.apps.hc.util.UtilsPower;
import com.talsavia.apps.hc.util.UtilsString;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.GoogleServiceManager;
import com.talsavia.apps.pno.controller.LocationsManager;
import com.talsavia.apps.pno.controller.MapsManager;
import com.talsavia.apps.pno.controller.MapsManager.FlyGearsMode;
import com.talsavia.apps.pno.controller.SensorsManager;
import com.talsavia.apps.pno.controller.SensorsManager.DirectionListener;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UavManager.FlyCommandUpRequest;
import com.talsavia.apps.pno.controller.UavManager.FlyCommandUpRequest.FlyPoint;
import com.talsavia.apps.pno.controller.UavManager.FlyCommandUpRequest.FlyWayPointStop;
import com.talsavia.apps.pno.controller.UavManager.FlyParams;

import java.util.ArrayList;

import unnamed.BackPressClickListener2;
import unnamed.BaiduDoubleClickListener;
import unnamed.BaiduMapClickListener;
import unnamed.BaiduMapStatusListener;
import unnamed.BaiduMarkerClickListener;
import unnamed.BaiduMarkerDragListener;
import unnamed.BaiduRotationListener;
import unnamed.ConfirmDialogClickListener;
import unnamed.ConfirmLocationClickListener;
import unnamed.DistanceLabelLoader;
import unnamed.FlyModeDialogRunnable;
import unnamed.FlyUpResultCallback;
import unnamed.GoogleBearingListener;
import unnamed.GoogleCameraMoveListener;
import unnamed.GoogleMapClickListener;
import unnamed.GoogleMarkerClickListener;
import unnamed.GoogleMarkerDragListener;
import unnamed.HeartBeatEndRunnable3;
import unnamed.HeartBeatTask;
import unnamed.HeightSetCallback;
import unnamed.HideViewClickListener;
import unnamed.LineDotModeClickListener;
import unnamed.LocationUpdateListener;
import unnamed.MapBackPressClickListener;
import unnamed.MapBackPressClickListener2;
import unnamed.MapBackPressClickListener3;
import unnamed.MapPointResultListener;
import unnamed.MapType;
import unnamed.MapTypeSetClickListener;
import unnamed.MapWebChromeClient;
import unnamed.MapWebViewClient;
import unnamed.MapsBackClickListener;
import unnamed.MapsCameraClickListener;
import unnamed.MapsConfirmClickListener;
import unnamed.MapsDirectionListener;
import unnamed.MapsFlyCommandResultHandler;
import unnamed.MapsFlyModeInfoClickListener2;
import unnamed.MapsHideViewRunner;
import unnamed.MapsMessageHandler;
import unnamed.MapsRouteConfirmClickListener;
import unnamed.MapsSelfTimerClickListener;
import unnamed.MarkerBitmapLoader;
import unnamed.ModuleDestroyRunnable2;
import unnamed.NavigateBackClickListener;
import unnamed.NavigateBackClickListener2;
import unnamed.ShowRightClickListener2;
import unnamed.ShowViewClickListener;
import unnamed.UavBitmapHideRunnable;
import unnamed.ViewUpdateRunnable;
import unnamed.WaypointUpResultCallback;
import unnamed.WaypointsRunnable;
import unnamed.ZoomInClickListener;
import unnamed.ZoomOutClickListener;
import android.webkit.JavascriptInterface;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.WebAppZoomRunnable;
import unnamed.WebAppRefreshRunnable;
import unnamed.WebAppMoveRunnable;
import unnamed.WebAppCenterRunnable;
import unnamed.WebAppGotoHeightRunnable;
import unnamed.WebAppGotoDeleteRunnable;
import android.content.Context;
import com.talsavia.apps.pno.controller.UavManager.FlyCommandUpRequest.FlyWayPointUp;

public class MapsFragment extends BaseFragment
{
	/**
	 * Queue for background work: the marker bitmap load started in onCreateView and the distance
	 * label loads started by showMyUavLocation. onDestroyView hands it to a background runnable
	 * and sets it to null, and after that showMyUavLocation skips the label load.
	 */
	public BackgroundModule backgroundModule;
	/**
	 * Started in onCreateView after startDelay has been set, and ended on a background thread in
	 * onDestroyView, which then sets it to null so a second teardown does not end it twice.
	 */
	private HeartBeatTaskInterface heartBeatTask;
	/**
	 * Used as the tag that handleBack searches for, as the wake lock tag, as the key for the
	 * fly-parameter registration in UavManager and as the log tag.
	 */
	public static final String tag = MapsFragment.class.getName();

	/**
	 * Zero-length array used only as a monitor. The UAV marker refresh methods hold it while they
	 * read uavBitmap, and getUavLocationLock and getDistanceLock hand out this same object, so
	 * code outside this class can replace the bitmap under the same lock.
	 */
	private byte[] lock = new byte[0];
	/**
	 * Read by updateShowRight: true replaces the right container with a new MapsRightFragment,
	 * false removes that fragment and shows the button that opens it again.
	 */
	private boolean showRight = true;
	
	/**
	 * Tied to the root view in onCreateView, refreshed by refreshViews and destroyed in
	 * onDestroyView before the maps are torn down.
	 */
	private FlightControlBatteryStatusItem batteryStatusItem = new FlightControlBatteryStatusItem();

	/**
	 * Set from the Google camera in setupGoogleMap; later reads and writes go through the static
	 * getMapRotation and setMapRotation.
	 */
	private float bearing = 0; // 摄像头位置
	/**
	 * Cache of the last value computed by computeFlyDirection, so getFlyDirection can return it
	 * without new flight parameters.
	 */
	private float flyDirection = 0; // 飞机飞行方向
	/**
	 * Loaded from MapsManager in onAttach and changed by setRotateEnabled. When true,
	 * computeFlyDirection subtracts rotateOffset from the reported heading so the plane icon stays
	 * correct on a turned map.
	 */
	public boolean initRotate = false; // 是否允许地图旋转
	/**
	 * Angle stored by applyRotation; setRotateEnabled resets it to 0 when rotation is turned off.
	 */
	private float rotateOffset = 0; // 地图旋转角度

	private Bundle savedBundle;
	
	/**
	 * Registered with the sensors in onResume and removed in onPause, so direction callbacks only
	 * arrive while the screen is in front.
	 */
	SensorsManager.DirectionListener directionListener = new MapsDirectionListener(this);
	/**
	 * Seeded once in onCreateView from the last Baidu location if still null. setCurrentLocation
	 * overwrites it with each non-null fix, and updateUavLocation redraws it, so the phone marker
	 * survives map rebuilds.
	 */
	private Location lastLocation;

	private View topPanel;
	private View bottomPanel;

	/**
	 * Created in onAttach and destroyed in onDetach, which brackets the listener registration done
	 * between onResume and onPause.
	 */
	SensorsManager sensors = new SensorsManager();
	/**
	 * A new LocationUpdateListener is made on every onResume and removed on the matching onPause.
	 */
	LocationListener locationListener;

	/**
	 * Latest UAV position in the coordinates of the active back end: updateUavLocation converts it
	 * with transWgsToBaidu when useAmap is true and stores it unchanged for Google and the web
	 * page.
	 */
	private LatLng uavLatLng;
	/**
	 * Home position, converted the same way as uavLatLng by updateHomeLocation.
	 */
	private LatLng homeLatLng;
	/**
	 * Position last passed to showMyUavLocation, before any conversion; an equal position is
	 * skipped unless a redraw is forced.
	 */
	private LatLng lastUavLatLng;
	/**
	 * Position last passed to showMyFanhangdianLocation, used the same way as lastUavLatLng.
	 */
	private LatLng lastHomeLatLng;
	
	/**
	 * Wake lock helper: acquired in onResume and released in onPause so the screen stays on while
	 * the map is shown.
	 */
	UtilsPower power = new UtilsPower();
	/**
	 * showTip only shows the tip view while this is true; the static hasTip reports it to other
	 * classes.
	 */
	boolean hasTip = false;
	/**
	 * 10 * 1000 ms, so the tip stays visible for 10 seconds before hideTipRunnable runs.
	 */
	long tipDelay = 10 * 1000;
	Runnable hideTipRunnable = new MapsHideViewRunner(this);
	public View tipView;
	/**
	 * Bound to the main looper, so the tip and UAV-label hide runnables posted here run on the UI
	 * thread whichever thread posts them.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Fills the radar, route, speed and mode views in refreshFlyInfo.
	 */
	UavFlyParamsHelper flyParamsHelper = new UavFlyParamsHelper();

	/**
	 * Which back end resetMaps built; MAP_TYPE_NONE until then. The native branches test it as
	 * well as the useAmap and Play services checks before touching baiduMap or googleMap.
	 */
	MapType mapType = MapType.MAP_TYPE_NONE;

	/**
	 * Holds the view of whichever map is in use; destroyMaps empties it and sets it to null before
	 * resetMaps fills it again.
	 */
	private FrameLayout mapContainer;

	/**
	 * The left, right and selected bitmaps form the three-part label drawn over the selected way
	 * point, and uavBitmap is the label drawn at the head of the UAV trail. All four are written
	 * through the static setters; a null or recycled bitmap gives a null marker icon.
	 */
	private Bitmap leftBitmap;
	private Bitmap rightBitmap;
	private Bitmap selectedBitmap;
	private Bitmap uavBitmap;

	/**
	 * Refreshed from the flight parameters in refreshPolylines. While false, the route line starts
	 * at the UAV's last position; once true it starts at the first way point.
	 */
	private boolean overFirstWayPoint;
	/**
	 * True while the uploadWayPoints loop runs. Editing is refused while it is set
	 * (stopLinePointOperation, isLineDotDisable, isZhidianDisable). Clearing it from
	 * stopLineDotMode or onDestroyView ends the loop and releases waitUploadDone.
	 */
	private boolean uploadingData;
	/**
	 * Set by stopLineDotMode and onDestroyView, cleared when an upload starts. While set, unsent
	 * points are not retried and the final WaypointsRunnable is not posted.
	 */
	private boolean stopRequested;
	/**
	 * While true, map clicks do not add points; clickLineDot toggles it on a second press in route
	 * mode, and setLineDotMode(1) turns it off.
	 */
	private boolean lineDotHeightSetEnabled;
	/**
	 * 0 is no editing, 1 edits a route of up to 16 points, 2 edits a single fly point (the list is
	 * cleared before each add) that must lie within 300 m of the UAV.
	 */
	private int lineDotMode;
	/**
	 * The mode that was active before the last setLineDotMode call. Once editing has ended (mode
	 * 0), it chooses the confirmed marker icons and whether uploadWayPoints sends a fly-point
	 * request or way-point requests.
	 */
	private int previousLineDotMode;
	/**
	 * Set when an upload loop ends without a stop, and cleared by stopLineDotMode. While set,
	 * stopLinePointOperation blocks edits and hasActiveWayPoints keeps the way point layers drawn.
	 */
	private boolean lineOperationPending;

	/**
	 * destroyMaps runs at the start of resetMaps, so at most one of baiduMap, googleMap and
	 * webView is non-null at a time.
	 */
	private BaiduMap baiduMap;
	private GoogleMap googleMap;
	private MapView baiduMapView;

	/**
	 * While true, the UAV marker list holds the distance label at index 0 ahead of the trail dots,
	 * and the web page is told to show it. showMyUavBitmap sets it and a delayed runnable clears
	 * it.
	 */
	private boolean uavBitmapShown;

	private WebView webView;

	/**
	 * evalJavascript drops every script while this is false. loadWebMap clears it, and
	 * setPageLoading sets it once the page reports it has loaded.
	 */
	private boolean webReady;

	/**
	 * 5000 ms: the UAV distance label stays shown for 5 seconds after each showMyUavBitmap call.
	 */
	long uavBitmapDelay = 5000;
	Runnable uavBitmapRunnable = new UavBitmapHideRunnable(this);

	// Entry points for the helper classes outside this package

	/**
	 * Redraws the controls, way point markers and lines from the current state. Unlike the private
	 * resetMapsFromView(View), it keeps the map position and the line-dot mode.
	 */
	public static void resetMapsFromView(MapsFragment fragment, View v)
	{
		// Goes straight to updateControlsVisibility, which redraws the confirmed markers, planned
		// markers, selection labels and route line without moving the map.
		fragment.updateControlsVisibility(v);
	}

	/**
	 * Same redraw as resetMapsFromView; the mode itself has already been changed by the caller.
	 */
	public static void toggleLineDotView(MapsFragment fragment, View v)
	{
		fragment.updateControlsVisibility(v);
	}

	public static void refreshLines(MapsFragment fragment, View v)
	{
		// a stop's result may come after the screen is gone
		if (fragment.isAdded())
		{
			fragment.updateControlsVisibility(v);
		}
	}

	/**
	 * With refreshUavMarkers true, the UAV and home markers are redrawn even when their positions
	 * have not changed.
	 */
	public static void updateStatusViews(MapsFragment fragment, boolean refreshUavMarkers, View v)
	{
		fragment.refreshFlyInfo(refreshUavMarkers, v);
	}

	/**
	 * Runs once the web map page has loaded: the map is set up from the saved position and type.
	 */
	public static void onPageReady(MapsFragment fragment, View v)
	{
		// Runs the private resetMapsFromView, which goes through initMapsView: mode reset,
		// rotation, zoom, centre, map type, markers and page listeners are all sent now that
		// evalJavascript no longer drops scripts.
		fragment.resetMapsFromView(v);
	}

	/**
	 * true once the web map page has finished loading; scripts are sent only then.
	 */
	public static void setPageLoading(MapsFragment fragment, boolean loaded)
	{
		fragment.webReady = loaded;
	}

	public static void evalJavascript(MapsFragment fragment, String js)
	{
		fragment.evalJavascript(js);
	}

	public static void removeChildFragment(MapsFragment fragment, String tag)
	{
		fragment.removeChildFragment(tag);
	}

	public static boolean hasTip(MapsFragment fragment)
	{
		return fragment.hasTip;
	}

	/**
	 * The line-dot mode the way points were planned in: 1 way points, 2 fly point.
	 */
	public static int getWayPointsState(MapsFragment fragment)
	{
		return fragment.previousLineDotMode;
	}

	/**
	 * The current mode, unlike getWayPointsState, which returns the mode before the last change.
	 */
	public static int getRouteMode(MapsFragment fragment)
	{
		return fragment.lineDotMode;
	}

	public static void setRouteEditing(MapsFragment fragment, boolean editing)
	{
		// Besides the flag, setLineDotHeightSetEnabled drops any selected marker and redraws
		// without the highlight.
		fragment.setLineDotHeightSetEnabled(editing);
	}

	public static boolean checkRouteLocked(MapsFragment fragment, FragmentActivity activity)
	{
		// True when any planned point fails checkDistanceLimit, which also shows a toast for that
		// point; only mode 2 has a distance limit, so in mode 1 this is always false.
		return fragment.hasOutOfRangeWayPoint(activity);
	}

	public static boolean checkRouteBusy(MapsFragment fragment, FragmentActivity activity)
	{
		// True while an upload runs, and after it ends until a stop clears lineOperationPending.
		return fragment.stopLinePointOperation();
	}

	public static ArrayList<MapsFragment.WayPoint> getAmapWayPoints(MapsFragment fragment)
	{
		// Returns the live list, not a copy; changes made by the caller change the planned route
		// directly.
		return fragment.baiduWayPoints;
	}

	public static ArrayList<MapsFragment.WayPoint> getGoogleWayPoints(MapsFragment fragment)
	{
		return fragment.googleWayPoints;
	}

	public static ArrayList<MapsFragment.WayPoint> getDefaultWayPoints(MapsFragment fragment)
	{
		return fragment.webWayPoints;
	}

	public static void saveConfirmedWayPoints(MapsFragment fragment, FragmentActivity activity)
	{
		fragment.saveConfirmedWayPoints(activity);
	}

	public static void uploadWayPoints(MapsFragment fragment, FragmentActivity activity, View v)
	{
		fragment.uploadWayPoints(activity, v);
	}

	public static void setUploadSent(MapsFragment fragment, boolean sent)
	{
		// uploadWayPoints sets this to true before each send. When it is false by the time the
		// next wait ends, the loop sends the same index again unless a stop was requested.
		fragment.uploadSent = sent;
	}

	public static void markWayPointSent(MapsFragment fragment, FragmentActivity activity, int index)
	{
		// Marks the point at this index as acknowledged so the confirmed markers switch to the
		// uploaded icon; for the web map the index is passed to the page instead.
		fragment.confirmWayPoint(activity, index);
	}

	public static void refreshWayPoints(MapsFragment fragment, FragmentActivity activity)
	{
		fragment.refreshConfirmedWayPoints(activity);
	}

	public static void onFlyUpFinished(MapsFragment fragment, boolean success, FragmentActivity activity)
	{
		fragment.showUploadToast(success, activity);
	}

	public static void stopLineDotMode(MapsFragment fragment, FragmentActivity activity, View v, boolean showToast,
			boolean clearPoints, boolean sendStop)
	{
		fragment.stopLineDotMode(activity, v, showToast, clearPoints, sendStop);
	}

	/**
	 * Clears the planned and the confirmed way points of the map in use, then stops as
	 * stopLineDotMode does, whose result redraws the views.
	 */
	public static void resetWayPointsAndViews(MapsFragment fragment, FragmentActivity activity, View v, boolean showToast,
			boolean clearPoints, boolean sendStop)
	{
		fragment.resetWayPointsFromConfirmed(activity, false);
		// Copies the planned list, already emptied on the line above, into the confirmed list, so
		// this call must follow the clear to wipe the confirmed points too.
		fragment.saveConfirmedWayPoints(activity);
		fragment.stopLineDotMode(activity, v, showToast, clearPoints, sendStop);
	}

	public static void deleteWayPoint(MapsFragment fragment, FragmentActivity activity, double latitude, double longitude)
	{
		fragment.deleteWayPoint(activity, latitude, longitude);
	}

	public static void updateWayPointHeight(MapsFragment fragment, FragmentActivity activity, double latitude,
			double longitude, double height)
	{
		fragment.updateWayPointHeight(activity, latitude, longitude, height);
	}

	public static void onWayPointMarkerMoved(MapsFragment fragment, FragmentActivity activity)
	{
		// After a marker drag, rebuilds the planned list from where the markers now are.
		fragment.moveWayPoints(activity);
	}

	public static void handleBaiduMapClick(MapsFragment fragment, com.baidu.mapapi.model.LatLng latLng, FragmentActivity activity)
	{
		fragment.onBaiduMapClick(latLng, activity);
	}

	public static void handleGoogleMapClick(MapsFragment fragment, LatLng latLng, FragmentActivity activity)
	{
		fragment.onGoogleMapClick(latLng, activity);
	}

	public static void handleWebMapClick(MapsFragment fragment, LatLng latLng, FragmentActivity activity)
	{
		fragment.onWebMapClick(latLng, activity);
	}

	public static void handleWebMapMove(MapsFragment fragment, LatLng latLng, FragmentActivity activity)
	{
		// Called for the page's add callback; adds the point to the Java copy of the web list, or
		// deletes it when a limit check fails.
		fragment.onWebMapAddPoint(latLng, activity);
	}

	public static BaiduMap getBaiduMap(MapsFragment fragment)
	{
		return fragment.baiduMap;
	}

	public static Handler getBaiduHandler(MapsFragment fragment)
	{
		// Returns the shared main-looper handler; it is used for every back end, not only Baidu.
		return fragment.handler;
	}

	public static ArrayList<com.baidu.mapapi.map.Marker> getBaiduWayPointMarkers(MapsFragment fragment)
	{
		return fragment.baiduWayPointMarkers;
	}

	public static com.baidu.mapapi.map.Marker getBaiduSelectedMarker(MapsFragment fragment)
	{
		return fragment.baiduSelectedMarker;
	}

	public static void setBaiduSelectedMarker(MapsFragment fragment, com.baidu.mapapi.map.Marker marker)
	{
		fragment.baiduSelectedMarker = marker;
	}

	public static void updateBaiduSelection(MapsFragment fragment)
	{
		// Redraws the planned Baidu markers with the selected one highlighted and draggable, then
		// its three-part label.
		fragment.drawBaiduSelectedMarkers();
	}

	public static ArrayList<Marker> getGoogleWayPointMarkers(MapsFragment fragment)
	{
		return fragment.googleWayPointMarkers;
	}

	public static Marker getGoogleSelectedMarker(MapsFragment fragment)
	{
		return fragment.googleSelectedMarker;
	}

	public static void setGoogleSelectedMarker(MapsFragment fragment, Marker marker)
	{
		fragment.googleSelectedMarker = marker;
	}

	public static void updateGoogleSelection(MapsFragment fragment)
	{
		// Google counterpart of updateBaiduSelection: planned markers first, then the label of the
		// selected one.
		fragment.drawGoogleWayPointMarkers();
	}

	public static float getMapRotation(MapsFragment fragment)
	{
		return fragment.bearing;
	}

	public static void setMapRotation(MapsFragment fragment, float rotation)
	{
		fragment.bearing = rotation;
	}

	/**
	 * Redraws the UAV markers after the map was turned.
	 */
	public static void refreshRotation(MapsFragment fragment)
	{
		// Recomputes the heading against the current rotateOffset, then redraws the trail from
		// scratch (clear is true).
		fragment.refreshUavMarkers(fragment.getActivity(), true,
				fragment.computeFlyDirection(UavManager.getInstance().getFlyParams()));
	}

	public static float getFlyDirection(MapsFragment fragment)
	{
		return fragment.flyDirection;
	}

	public static void refreshUavMarkers(MapsFragment fragment, FragmentActivity activity, boolean clear, float slant)
	{
		fragment.refreshUavMarkers(activity, clear, slant);
	}

	public static void updateUavLocation(MapsFragment fragment, LatLng location, FragmentActivity activity, float slant)
	{
		fragment.updateUavLocation(location, activity, slant);
	}

	/**
	 * Shows or hides the distance label above the UAV and redraws the UAV markers.
	 */
	public static void resetMapState(MapsFragment fragment, boolean uavBitmapShown)
	{
		fragment.uavBitmapShown = uavBitmapShown;
		fragment.refreshUavMarkers(fragment.getActivity(), true,
				fragment.computeFlyDirection(UavManager.getInstance().getFlyParams()));
	}

	/**
	 * Lock guarding the UAV distance label bitmap, shared by its writer and its readers.
	 */
	public static Object getUavLocationLock(MapsFragment fragment)
	{
		return fragment.lock;
	}

	public static Object getDistanceLock(MapsFragment fragment)
	{
		// Returns the same object as getUavLocationLock, so holders of either name exclude each
		// other.
		return fragment.lock;
	}

	public static Bitmap uavLocationBitmap(MapsFragment fragment)
	{
		// Returns uavBitmap, the distance label drawn at the head of the UAV trail.
		return fragment.uavBitmap;
	}

	public static void setDistanceLabelBitmap(MapsFragment fragment, Bitmap bitmap)
	{
		fragment.uavBitmap = bitmap;
	}

	public static Bitmap selectedWayPointBitmap(MapsFragment fragment)
	{
		return fragment.selectedBitmap;
	}

	public static Bitmap selectedWayPointLeftBitmap(MapsFragment fragment)
	{
		return fragment.leftBitmap;
	}

	public static Bitmap selectedWayPointRightBitmap(MapsFragment fragment)
	{
		return fragment.rightBitmap;
	}

	public static void setSelectedWayPointBitmap(MapsFragment fragment, Bitmap bitmap)
	{
		fragment.selectedBitmap = bitmap;
	}

	public static void setSelectedWayPointLeftBitmap(MapsFragment fragment, Bitmap bitmap)
	{
		fragment.leftBitmap = bitmap;
	}

	public static void setSelectedWayPointRightBitmap(MapsFragment fragment, Bitmap bitmap)
	{
		fragment.rightBitmap = bitmap;
	}

	/**
	 * Handles the back key in order of depth: a child dialog in the middle container is popped
	 * first, then line-dot editing is left, then the right help view is hidden. It returns false,
	 * leaving the key to the caller, when none of these apply or the fragment is not resumed.
	 */
	public static boolean handleBack(FragmentManager manager)
	{
		Fragment fragment = manager.findFragmentByTag(tag);
		if (fragment instanceof MapsFragment)
		{
			MapsFragment mapsFragment = (MapsFragment) fragment;
			if (mapsFragment.isResumed())
			{
				FragmentManager childFragmentManager = mapsFragment.getChildFragmentManager();
				if (childFragmentManager.findFragmentById(R.id.maps_middle) != null)
				{
					return NavigateFragments.popBack(childFragmentManager);
				}
				if (mapsFragment.getLineDotMode() > 0)
				{
					// Mode 0 does not send a stop; setLineDotMode only does that for modes 1 and
					// 2. The mode being left becomes previousLineDotMode, which then picks the
					// confirmed icons.
					mapsFragment.setLineDotMode(0);
					mapsFragment.updateControlsVisibility(mapsFragment.getView());
					return true;
				}
				View v = mapsFragment.getView();
				if (v != null)
				{
					View right = v.findViewById(R.id.maps_right_padding);
					if (right.getVisibility() == View.VISIBLE)
					{
						right.setVisibility(View.GONE);
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Always stores the angle; only when clearPoints is true are the native maps turned to it and
	 * the UAV markers redrawn with a heading that includes it. The web map is not turned here.
	 */
	public void applyRotation(float slant, FragmentActivity context, boolean clearPoints)
	{
		rotateOffset = slant;
		if (clearPoints)
		{
			rotateBaiduMap(rotateOffset, context);
			rotateMap(rotateOffset, context);
			refreshUavMarkers(context, true, computeFlyDirection(UavManager.getInstance().getFlyParams()));
		}
	}

	/**
	 * Creates the sensors before any onResume registers a listener with them, and loads initRotate
	 * so the first heading computed already honours the saved setting.
	 */
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		sensors.onCreate(activity);
		initRotate = MapsManager.getInstance().getInitRotate(activity);
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		sensors.onDestroy();
	}

	/**
	 * Order matters: the window is locked to landscape and full screen, bitmap loading and the
	 * heartbeat start, the layout is inflated and wired, views are refreshed, fly-parameter
	 * updates are registered, and only then is the map built by resetMaps. With no activity the
	 * base view is returned and none of this runs.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		savedBundle = savedInstanceState;
		FragmentActivity activity = getActivity();
		if (null == activity)
		{
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		
		if (lastLocation == null)
		{
			lastLocation = LocationsManager.getInstance().getLastCurrentLocationBaidu(activity);
		}
		
		if (null != activity)
		{
			// A stored value of 0 locks plain landscape; any other value lets the sensor choose
			// between the two landscape sides. onDestroyView sets the stored value back when
			// leaving.
			int screenOrientation = SettingsManager.getInstance().getScreenOrientation(activity);
			int orientation = (screenOrientation == 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					: ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			activity.setRequestedOrientation(orientation);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		backgroundModule = new BackgroundModule(activity);
		// The label bitmaps are loaded through the background queue. Until they arrive the
		// descriptor helpers get null and return null, so the labels are added with no icon.
		backgroundModule.doQueneTask(new BackgroundData(null, new MarkerBitmapLoader(this, activity)));
		
		// startDelay is a field initialised at construction (300 ms), so it already holds its
		// value here even though it is declared further down.
		heartBeatTask = new HeartBeatTask(this, activity, startDelay, activity);
		heartBeatTask.start();
		
		View v = inflater.inflate(R.layout.activity_maps, container, false);
		topPanel = v.findViewById(R.id.top_panel);
		topPanel.setVisibility(View.GONE);
		bottomPanel = v.findViewById(R.id.bottom_panel);
		bottomPanel.setVisibility(View.GONE);

		batteryStatusItem.init(v);
		
		// Does nothing unless hasTip is true.
		showTip(v);
		bindPanelClicks(v);

		v.findViewById(R.id.maps_back).setOnClickListener(new BackPressClickListener2(this));
		v.findViewById(R.id.maps_show_right).setOnClickListener(new ShowRightClickListener2(this, v));
		// 这样可以隐藏set
		View right = v.findViewById(R.id.maps_right_padding);
		right.setOnClickListener(new HideViewClickListener(this, right));
		v.findViewById(R.id.maps_readme).setOnClickListener(new ShowViewClickListener(this, right));
		// 行线点模式
		v.findViewById(R.id.line_dot_mode).setOnClickListener(new LineDotModeClickListener(this, v));

		// 确认对话框
		v.findViewById(R.id.confirm_dialog).setOnClickListener(new ConfirmDialogClickListener(this, activity, v));

		v.findViewById(R.id.maps_camera).setOnClickListener(new MapsCameraClickListener(this, activity));
		v.findViewById(R.id.maps_self_timer).setOnClickListener(new MapsSelfTimerClickListener(this, activity));
		v.findViewById(R.id.maps_route_confirm).setOnClickListener(new MapsRouteConfirmClickListener(this, activity, v));
		v.findViewById(R.id.maps_fly_mode_info).setOnClickListener(new MapsFlyModeInfoClickListener2(this));

		// On a first creation, or after onDestroyView, no map object exists yet, so the drawing
		// parts of this refresh are skipped; initMapsView runs refreshViews again once resetMaps
		// has built the map.
		refreshViews(v);

		// MapsMessageHandler receives fly-parameter updates under this fragment's tag and works
		// with the root view passed here.
		UavManager.getInstance().registerFlyParamsUpdate(tag, new MapsMessageHandler(this, v));

		resetMaps(activity, v);
		return v;
	}

	public void showCancelUploadDialog(FragmentActivity activity, View v)
	{
		// Opens the stop confirmation; MapsConfirmClickListener gets the activity and root view to
		// act on the confirm.
		gotoDialog(activity.getString(R.string.maps_stop_dialog_message), new MapsConfirmClickListener(this, activity, v));
	}

	/**
	 * removeCallbacks before postDelayed means a repeated call restarts the 10-second timer
	 * instead of queueing a second hide.
	 */
	private void showTip(View v)
	{
		if (hasTip && v != null)
		{
			tipView = v.findViewById(R.id.maps_tip);
			tipView.setVisibility(View.VISIBLE);
			handler.removeCallbacks(hideTipRunnable);
			handler.postDelayed(hideTipRunnable, tipDelay);
		}
	}

	/**
	 * The three flags are cleared first, so a running upload loop exits at its next check and
	 * waitUploadDone returns. With sendStop the UAV gets a FlyWayPointStop and
	 * MapsFlyCommandResultHandler redraws when the result comes back; without it the previous mode
	 * comes back at once, e.g. mode 1 with previous 0 becomes mode 0 with previous 1.
	 */
	private void stopLineDotMode(FragmentActivity activity, View v, boolean showToast, boolean clearPoints, boolean sendStop)
	{
		stopRequested = true;
		uploadingData = false;
		lineOperationPending = false;
		if (sendStop)
		{
			UavManager.FlyCommandUpRequest request = new UavManager.FlyCommandUpRequest();
			UavManager.FlyCommandUpRequest.FlyWayPointStop wayPointStopRequest = new UavManager.FlyCommandUpRequest.FlyWayPointStop();
			request.resetRequestDataFlyWayPointStop(wayPointStopRequest);
			request.setOnResultListener(new MapsFlyCommandResultHandler(this, showToast, activity, clearPoints, v));
			UavManager.getInstance().requestFlyUpParams(request);
		}
		else
		{
			// If the previous mode was 1 or 2, setLineDotMode itself sends a stop request to the
			// UAV.
			setLineDotMode(previousLineDotMode);
			updateControlsVisibility(v);
		}
	}

	/**
	 * Steps through the stored type: NORMAL to HYBRID, HYBRID to SATELLITE, and SATELLITE or any
	 * other value (TERRAIN included) back to NORMAL. switchMapType stores and applies the result.
	 */
	public void clickMapsType(final FragmentActivity activity)
	{
		int mapType = MapsManager.getInstance().getInitMapType(activity);
		int type = GoogleMap.MAP_TYPE_NORMAL;
		switch (mapType)
		{
		case GoogleMap.MAP_TYPE_NORMAL:
			type = GoogleMap.MAP_TYPE_HYBRID;
			break;
		case GoogleMap.MAP_TYPE_HYBRID:
			type = GoogleMap.MAP_TYPE_SATELLITE;
			break;
		default:
			type = GoogleMap.MAP_TYPE_NORMAL;
			break;
		}
		switchMapType(type, activity);
	}

	/**
	 * The first press enters route mode, unless the gears mode is primary or intermediate, in
	 * which case a dialog refuses it. A press while already in route mode does not leave it: it
	 * toggles height-set mode and tells the web page.
	 */
	public synchronized void clickLineDot(FragmentActivity activity, View v)
	{
		if (activity != null && v != null)
		{
			if (1 != lineDotMode)
			{
				final MapsManager.FlyGearsMode mode = UavManager.getInstance().getFlyParams().getFlyGearsMode();
				// 第一模式与第二模式禁用
				if (mode == MapsManager.FlyGearsMode.GEARS_PRIMARY_MODE || mode == MapsManager.FlyGearsMode.GEARS_INTERMEDIATE_MODE)
				{
					gotoDialog(activity.getString(R.string.maps_line_dot_disable), new MapsBackClickListener(this));
				}
				else
				{
					setLineDotMode(1);
					// Runs after setLineDotMode has pointed the confirmed lists at the route
					// lists; false starts the planned list empty instead of copying the confirmed
					// points.
					resetWayPointsFromConfirmed(activity, false);
					updateControlsVisibility(v);
				}
			}
			else
			{
				setLineDotHeightSetEnabled(lineDotHeightSetEnabled ? false : true);
				sendLineDotHeightSetEnabled();
				updateControlsVisibility(v);
			}
		}
	}

	public boolean isUpLoadingData()
	{
		return uploadingData;
	}

	public boolean isLineDotHeightSetEnabled()
	{
		return lineDotHeightSetEnabled;
	}

	/**
	 * Dropping the selection forces the planned markers to redraw without the highlight and
	 * removes the three-part label.
	 */
	public void setLineDotHeightSetEnabled(boolean lineDotHeightSetEnabled)
	{
		this.lineDotHeightSetEnabled = lineDotHeightSetEnabled;

		if (baiduSelectedMarker != null)
		{
			baiduSelectedMarker = null;
			drawBaiduSelectedMarkers();
		}
		if (googleSelectedMarker != null)
		{
			googleSelectedMarker = null;
			drawGoogleWayPointMarkers();
		}
	}

	/**
	 * Enters fly-point mode unless the gears mode is primary; a press while already in mode 2
	 * leaves editing (mode 0), unlike clickLineDot.
	 */
	public synchronized void clickZhidian(FragmentActivity activity, View v)
	{
		if (activity != null && v != null)
		{
			if (2 != lineDotMode)
			{
				final MapsManager.FlyGearsMode mode = UavManager.getInstance().getFlyParams().getFlyGearsMode();
				// 第一模式禁用
				if (mode == MapsManager.FlyGearsMode.GEARS_PRIMARY_MODE)
				{
					gotoDialog(activity.getString(R.string.maps_zhidian_disable), new MapsBackClickListener(this));
				}
				else
				{
					setLineDotMode(2);
					resetWayPointsFromConfirmed(activity, false);
					updateControlsVisibility(v);
				}
			}
			else
			{
				setLineDotMode(0);
				updateControlsVisibility(v);
			}
		}
	}

	/**
	 * Earlier dialogs in the middle container are removed first so only one is shown. The
	 * back-stack name CameraMiddleBaseFragment.tag lets removeChildFragment and handleBack find
	 * it. The commit is not forced to run at once here, unlike replaceChildFragment.
	 */
	public void gotoHeightSet(MapsHeightSetFragment.OnHeightSet onHeightSet, int height)
	{
		removeChildFragment(CameraMiddleBaseFragment.tag);
		Fragment editFragment = new MapsHeightSetFragment();
		((MapsHeightSetFragment) editFragment).setOnHeightSet(onHeightSet);
		((MapsHeightSetFragment) editFragment).setHeight(height);

		FragmentManager fm = getChildFragmentManager();
		fm.beginTransaction().setCustomAnimations(R.anim.zoom_in, R.anim.zoom_out, R.anim.zoom_in, R.anim.zoom_out)
				.addToBackStack(CameraMiddleBaseFragment.tag)
				.replace(R.id.maps_middle, editFragment, MapsHeightSetFragment.tag).commitAllowingStateLoss();
	}

	public void gotoEdit(MapsMiddleBaseEditFragment.OnEditResult onEditResult, String title, String hint, String unit)
	{
		removeChildFragment(CameraMiddleBaseFragment.tag);
		Fragment editFragment = new MapsMiddleBaseEditFragment();
		((MapsMiddleBaseEditFragment) editFragment).setOnEditResult(onEditResult);
		((MapsMiddleBaseEditFragment) editFragment).setTitle(title);
		((MapsMiddleBaseEditFragment) editFragment).setUnit(unit);
		((MapsMiddleBaseEditFragment) editFragment).setHint(hint);

		replaceChildFragment(editFragment, MapsMiddleBaseEditFragment.tag);
	}

	/**
	 * executePendingTransactions applies the replace at once, so the new fragment is in place
	 * before this returns. commitAllowingStateLoss lets the commit go through even after state has
	 * been saved.
	 */
	private void replaceChildFragment(Fragment fragment, String tag)
	{
		FragmentManager fm = getChildFragmentManager();
		fm.beginTransaction()
				.setCustomAnimations(R.anim.zoom_in, R.anim.zoom_out, R.anim.zoom_in, R.anim.zoom_out)
				.addToBackStack(CameraMiddleBaseFragment.tag)
				.replace(R.id.maps_middle, fragment, tag)
				.commitAllowingStateLoss();
		fm.executePendingTransactions();
	}

	public void gotoSpeedSet(MapsSpeedSetFragment.OnSpeedSet onSpeedSet, int speed)
	{
		removeChildFragment(CameraMiddleBaseFragment.tag);
		Fragment editFragment = new MapsSpeedSetFragment();
		((MapsSpeedSetFragment) editFragment).setSpeed(speed);
		((MapsSpeedSetFragment) editFragment).setOnSpeedSet(onSpeedSet);

		replaceChildFragment(editFragment, MapsSpeedSetFragment.tag);
	}

	/**
	 * The dialog is opened with the type read back from the live map by getMapTypeValue, not the
	 * stored setting.
	 */
	public void gotoMapTypeSet(FragmentActivity activity)
	{
		if (null != activity)
		{
			removeChildFragment(CameraMiddleBaseFragment.tag);
			Fragment editFragment = new MapsMapTypeSetFragment();
			final MapsMapTypeSetFragment f2 = (MapsMapTypeSetFragment) editFragment;
			int mapTypeValue = getMapTypeValue(activity);
			f2.setMapType(mapTypeValue);
			f2.setOnClickListener(new MapTypeSetClickListener(this, f2, activity));

			replaceChildFragment(editFragment, MapsMapTypeSetFragment.tag);
		}
	}

	public void setShowRight(boolean show)
	{
		 this.showRight = show;
	}

	public boolean isShowRight()
	{
		return showRight;
	}

	/**
	 * Both branches apply their fragment change at once with executePendingTransactions, so
	 * updateControlsVisibility can find or miss the right fragment straight away.
	 */
	public synchronized void updateShowRight(View v)
	{
		if (null != v)
		{
			if (showRight)
			{
				FragmentManager fm = getChildFragmentManager();

				FragmentTransaction ft = fm.beginTransaction();
				ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right,
						R.anim.slide_out_to_right).replace(R.id.maps_right, new MapsRightFragment(), MapsRightFragment.tag);
				ft.commitAllowingStateLoss();
				fm.executePendingTransactions();

				v.findViewById(R.id.maps_show_right_layout).setVisibility(View.GONE);
			}
			else
			{
				removeRightFragment();
				v.findViewById(R.id.maps_show_right_layout).setVisibility(View.VISIBLE);
			}
		}
	}

	private void removeRightFragment()
	{
		FragmentManager childFragmentManager = getChildFragmentManager();
		Fragment fragment = childFragmentManager.findFragmentById(R.id.maps_right);
		if (null != fragment)
		{
			childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
			childFragmentManager.executePendingTransactions();
		}
	}
	
	/**
	 * Removes every child fragment whose back-stack entry carries this name.
	 */
	private void removeChildFragment(String tag)
	{
		NavigateFragments.removeAllChildWithName(getChildFragmentManager(), tag);
	}

	public void gotoMapsMiddleFlyModeInfo()
	{
		FragmentActivity activity = getActivity();
		showMapsMiddleFlyModeInfoDialog(activity);
	}

	/**
	 * Posts to the UI thread, so it can be called from any thread; a null activity does nothing.
	 */
	public static void showMapsMiddleFlyModeInfoDialog(FragmentActivity activity)
	{
		if (null != activity)
		{
			activity.runOnUiThread(new FlyModeDialogRunnable(activity));
		}
	}

	/**
	 * Fills the summary dialog from the current state: the count of planned points, speed taken
	 * from the gears mode, the route length from getTotalDistance, and the battery level and time
	 * left from the flight parameters.
	 */
	public void gotoMapsMiddleWayPointsConfirm(FragmentActivity activity, boolean isZhidian, boolean isOpen,
			View.OnClickListener confirmClickListener)
	{
		if (null != activity)
		{
			removeChildFragment(CameraMiddleBaseFragment.tag);
			Fragment fragment = new MapsMiddleWayPointsConfirm();
			final MapsMiddleWayPointsConfirm c = (MapsMiddleWayPointsConfirm) fragment;
			c.setOpen(isOpen);
			c.setIsZhidian(isZhidian);
			c.setConfirmClick(confirmClickListener);
			c.setCancelClick(new MapBackPressClickListener(this));
			c.setNumber(getWayPointCount(activity));

			UavManager.FlyParams flyParams = UavManager.getInstance().getFlyParams();
			c.setSpeed(flyParams.getFlyGearsMode());
			c.setLength(getTotalDistance(activity));
			c.setBatteryPercentage(flyParams.getBatteryP());
			c.setBatteryTime(flyParams.getFlyTimeLeft());

			replaceChildFragment(fragment, MapsMiddleWayPointsConfirm.tag);
		}
	}

	/**
	 * Heights over the mode limit are refused by checkHeightLimit with a toast. Otherwise every
	 * planned point at exactly these coordinates gets the height, cast to int (120.9 becomes 120),
	 * and a toast shows it in the user's unit. Baidu points match through baiduLatLngEquals;
	 * Google and web points through LatLng.equals.
	 */
	private void updateWayPointHeight(FragmentActivity activity, double latitude, double longitude, double height)
	{
		if (!checkHeightLimit(activity, height) && activity != null)
		{
			if (LocationsManager.getInstance().useAmap(activity))
			{
				com.baidu.mapapi.model.LatLng b = new com.baidu.mapapi.model.LatLng(latitude, longitude);
				for (int i = 0; i < baiduWayPoints.size(); i++)
				{
					MapsFragment.WayPoint w = baiduWayPoints.get(i);
					if (MapsFragment.WayPoint.baiduLatLngEquals(b, w.latLngAmap))
					{
						w.height = (int) height;
					}
				}
			}
			else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
			{
				LatLng l = new LatLng(latitude, longitude);
				for (int i = 0; i < googleWayPoints.size(); i++)
				{
					MapsFragment.WayPoint w = googleWayPoints.get(i);
					if (l.equals(w.latLng))
					{
						w.height = (int) height;
					}
				}
			}
			else
			{

				LatLng l = new LatLng(latitude, longitude);
				for (int i = 0; i < webWayPoints.size(); i++)
				{
					MapsFragment.WayPoint w = webWayPoints.get(i);
					if (l.equals(w.latLng))
					{
						w.height = (int) height;
					}
				}
			}
			String unit = SettingsManager.getInstance().getMetersUnitString(activity);
			MyActivity.toastShow(
					Toast.makeText(activity,
							activity.getString(R.string.maps_waypoint_size_success, SettingsManager.getInstance().getValueFromMetersValue(activity, height),
									unit), Toast.LENGTH_SHORT));
		}
	}

	/**
	 * Returns the height of the first planned point at these coordinates, or 0 when none matches
	 * or the activity is null.
	 */
	private int getWayPointHeight(FragmentActivity activity, double latitude, double longitude)
	{
		int height = 0;
		if (activity != null)
		{
			if (LocationsManager.getInstance().useAmap(activity))
			{
				com.baidu.mapapi.model.LatLng b = new com.baidu.mapapi.model.LatLng(latitude, longitude);
				for (int i = 0; i < baiduWayPoints.size(); i++)
				{
					MapsFragment.WayPoint w = baiduWayPoints.get(i);
					if (MapsFragment.WayPoint.baiduLatLngEquals(b, w.latLngAmap))
					{
						return w.height;
					}
				}
			}
			else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
			{
				LatLng l = new LatLng(latitude, longitude);
				for (int i = 0; i < googleWayPoints.size(); i++)
				{
					MapsFragment.WayPoint w = googleWayPoints.get(i);
					if (l.equals(w.latLng))
					{
						return w.height;
					}
				}
			}
			else
			{

				LatLng l = new LatLng(latitude, longitude);
				for (int i = 0; i < webWayPoints.size(); i++)
				{
					MapsFragment.WayPoint w = webWayPoints.get(i);
					if (l.equals(w.latLng))
					{
						return w.height;
					}
				}
			}
		}
		return height;
	}

	/**
	 * Ignored while an upload is running or pending. In fly-point mode each point's height cannot
	 * be set, and a toast says so; otherwise the height dialog opens preset to the point's current
	 * height.
	 */
	public void gotoMapsMiddleWayPointsHeight(double latitude, double longitude)
	{
		if (stopLinePointOperation()) return;
		FragmentActivity activity = getActivity();
		if (null != activity)
		{
			if (2 == lineDotMode)
			{
				MyActivity.toastShow(Toast.makeText(activity, R.string.maps_single_waypoint_height_disable, Toast.LENGTH_SHORT));
			}
			else
			{
				gotoHeightSet(new HeightSetCallback(this, activity, latitude, longitude), getWayPointHeight(activity, latitude, longitude));
			}
		}
	}

	/**
	 * Busy test shared by the edit entry points: true from the start of an upload until a stop
	 * clears both flags.
	 */
	public boolean stopLinePointOperation()
	{
		return lineOperationPending || uploadingData;
	}

	/**
	 * Ignored while busy. Otherwise a confirm dialog opens, and its confirm listener gets the
	 * coordinates to delete.
	 */
	public void gotoMapsMiddleWayPointsDelete(double latitude, double longitude)
	{
		if (stopLinePointOperation()) return;

		removeChildFragment(CameraMiddleBaseFragment.tag);
		Fragment fragment = new MapsMiddleWayPointsDelete();
		final MapsMiddleWayPointsDelete c = (MapsMiddleWayPointsDelete) fragment;
		c.setConfirmClick(new ConfirmLocationClickListener(this, latitude, longitude));
		c.setCancelClick(new MapBackPressClickListener2(this));

		replaceChildFragment(fragment, MapsMiddleWayPointsDelete.tag);
	}

	/**
	 * Ignored while busy; the caller supplies the action run on confirm.
	 */
	public void gotoMapsMiddleWayPointsDeleteAll(View.OnClickListener confirmClickListener)
	{
		if (stopLinePointOperation()) return;
		removeChildFragment(CameraMiddleBaseFragment.tag);
		Fragment fragment = new MapsMiddleWayPointsDeleteAll();
		final MapsMiddleWayPointsDeleteAll c = (MapsMiddleWayPointsDeleteAll) fragment;
		c.setConfirmClick(confirmClickListener);
		c.setCancelClick(new MapBackPressClickListener3(this));

		replaceChildFragment(fragment, MapsMiddleWayPointsDeleteAll.tag);
	}

	/**
	 * Redraws the way point layers, then the UAV, home and status values, then the right panel,
	 * then the battery item.
	 */
	private void refreshViews(View v)
	{
		if (v != null)
		{
			updateControlsVisibility(v);
			refreshFlyInfo(true, v);
			updateShowRight(v);
			batteryStatusItem.update();
		}
	}

	
	/**
	 * Reads the flight parameters once and pushes them to the markers and status views. The
	 * confirm button is shown only while the UAV reports way-points mode.
	 */
	private void refreshFlyInfo(boolean refreshUavMarkers, View v) 
	{
		if (null != v)
		{
			FragmentActivity activity = getActivity();
			if (null != activity)
			{
				UavManager.FlyParams flyParams = UavManager.getInstance().getFlyParams();
				showMyUavLocation(refreshUavMarkers, flyParams.getMyUav(activity), activity, computeFlyDirection(flyParams));
				showMyFanhangdianLocation(refreshUavMarkers, flyParams.getFlyBackPoint(activity), activity);
				flyParamsHelper.setRadarValues(v, activity);
				flyParamsHelper.setRouteValues(false, false, false, v, activity);
				flyParamsHelper.setSpeedAndModeValues(v, activity);
				v.findViewById(R.id.confirm_dialog).setVisibility(flyParams.isFlyWayPointsMode() ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * The right fragment's line-dot button is updated first. In editing the back button is hidden
	 * and the zoom panel shown; otherwise the reverse. Then the four layers are redrawn in order:
	 * confirmed markers, planned markers, selection labels, route line.
	 */
	private synchronized void updateControlsVisibility(View v)
	{
		if (v != null)
		{
			FragmentManager fm = getChildFragmentManager();
			Fragment fragment = fm.findFragmentById(R.id.maps_right);
			if (fragment instanceof MapsRightFragment)
			{
				View rightView = fragment.getView();
				((MapsRightFragment) fragment).updateLineDot(rightView);
			}
			if (lineDotMode > 0)
			{
				v.findViewById(R.id.maps_back).setVisibility(View.GONE);
				v.findViewById(R.id.maps_bottom).setVisibility(View.VISIBLE);
				v.findViewById(R.id.zoom_panel).setVisibility(View.VISIBLE);
			}
			else
			{
				v.findViewById(R.id.maps_back).setVisibility(View.VISIBLE);
				v.findViewById(R.id.maps_bottom).setVisibility(View.VISIBLE);
				v.findViewById(R.id.zoom_panel).setVisibility(View.GONE);
			}
			FragmentActivity activity = getActivity();
			refreshConfirmedWayPoints(activity);
			refreshSelectedMarkers(activity);
			refreshSelectedLabels(activity);
			refreshPolylines(activity);
		}
	}

	/**
	 * Pairs with onPause: wake lock, direction listener and a new location listener are taken, the
	 * map views are resumed, and showMyUavBitmap shows the UAV label for 5 seconds with a full
	 * trail redraw.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		power.wakeLockAcquire(getActivity(), tag);
		sensors.registerDirectionListener(directionListener);
		FragmentActivity activity = getActivity();
		locationListener = new LocationUpdateListener(this, activity);
		LocationsManager.getInstance().registerLocationChangedListener(locationListener);
		// 恢复百度地图
		if (null != baiduMapView)
		{
			baiduMapView.onResume();
		}
		if (null != webView)
		{
			webView.onResume();
		}
		showMyUavBitmap(activity);
	}
	
	/**
	 * Undoes onResume in the same order so no sensor, location or wake lock stays held while the
	 * screen is hidden.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		power.wakeLockRelease();
		sensors.unRegisterDirectionListener(directionListener);

		// 停止百度地图
		if (null != baiduMapView)
		{
			baiduMapView.onPause();
		}
		if (null != webView)
		{
			webView.onPause();
		}
		LocationsManager.getInstance().removeLocationChangedListener(locationListener);
	}

	/**
	 * The upload flags are cleared first so an upload loop on another thread stops sending.
	 * Orientation and full screen are then restored, a stop is sent to the UAV, the background
	 * queue and heartbeat are ended on background threads, and the maps are destroyed before the
	 * view goes.
	 */
	@Override
	public void onDestroyView()
	{
		uploadingData = false;
		stopRequested = true;

		FragmentActivity activity = getActivity();
		if (null != activity)
		{
			int screenOrientation = SettingsManager.getInstance().getScreenOrientation(activity);
			activity.setRequestedOrientation(screenOrientation);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
		// sendStop is true, so a FlyWayPointStop is sent on every view teardown, even when no
		// editing or upload was active.
		stopLineDotMode(activity, getView(), false, true, true);

		if (null != backgroundModule)
		{
			final BackgroundModule qm = backgroundModule;
			SettingsManager.getInstance().runBackground(new ModuleDestroyRunnable2(this, qm));
			backgroundModule = null;
		}
		if (null != heartBeatTask)
		{
			final HeartBeatTaskInterface ht = heartBeatTask;
			SettingsManager.getInstance().runBackground(new HeartBeatEndRunnable3(this, ht));
			heartBeatTask = null;
		}
		
		batteryStatusItem.destroy();
		destroyMaps();
		super.onDestroyView();
	}

	/**
	 * Tears down whichever back end exists: web view, Baidu view and map (errors from these are
	 * only logged), Google map, then the SupportMapFragment that resetMaps inflated, and finally
	 * the container's child views. Every reference is set to null so a later resetMaps starts
	 * clean.
	 */
	private void destroyMaps()
	{
		if (null != webView)
		{
			webView.destroy();
			webView = null;
		}
		if (null != baiduMapView)
		{
			try
			{
				baiduMapView.onDestroy();
			}
			catch (Exception e)
			{
				if (UtilsDebug.debugExp) 
				{
					e.printStackTrace();
				}
			}
			baiduMapView = null;
		}
		if (null != baiduMap)
		{
			try
			{
				baiduMap.clear();
			}
			catch (Exception e)
			{
				if (UtilsDebug.debugExp) 
				{
					e.printStackTrace();
				}
			}
			baiduMap = null;
		}
		if (null != googleMap)
		{
			googleMap.clear();
			googleMap = null;
		}
		
		// The Google fragment is searched in the same manager that resetMaps searches after
		// inflating google_maps_layout.
		FragmentManager fm = getFragmentManager();
		SupportMapFragment mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.google_map);
		if (mapFragment != null)
		{
			try
			{
				fm.beginTransaction().remove(mapFragment).commitAllowingStateLoss();
			}
			catch (IllegalStateException e)
			{
				// the activity is being destroyed and takes its fragments with it
				if (UtilsDebug.debugExp)
				{
					e.printStackTrace();
				}
			}
		}
		if (null != mapContainer)
		{
			mapContainer.removeAllViews();
			mapContainer = null;
		}
	}

	/**
	 * Single-button dialog: cancel is hidden and NavigateBackClickListener is attached as the
	 * cancel action.
	 */
	public void gotoDialog(String string, View.OnClickListener confirmClickListener)
	{
		removeChildFragment(CameraMiddleBaseFragment.tag);
		Fragment fragment = new CameraBaseDialogFragment();
		((CameraBaseDialogFragment) fragment).setHideCancel(true);
		((CameraBaseDialogFragment) fragment).setSubTitle(string);
		((CameraBaseDialogFragment) fragment).setCancelClick(new NavigateBackClickListener(this));
		((CameraBaseDialogFragment) fragment).setConfirmClick(confirmClickListener);

		FragmentManager fm = getChildFragmentManager();
		fm.beginTransaction().setCustomAnimations(R.anim.zoom_in, R.anim.zoom_out, R.anim.zoom_in, R.anim.zoom_out)
				.addToBackStack(CameraMiddleBaseFragment.tag)
				.replace(R.id.maps_middle, fragment, CameraBaseDialogFragment.tag).commitAllowingStateLoss();
		fm.executePendingTransactions();
	}

	/**
	 * Same dialog with the cancel button shown, which runs NavigateBackClickListener2.
	 */
	public void gotoDialogWithCancel(String string, View.OnClickListener confirmClickListener)
	{
		removeChildFragment(CameraMiddleBaseFragment.tag);
		Fragment fragment = new CameraBaseDialogFragment();
		((CameraBaseDialogFragment) fragment).setHideCancel(false);
		((CameraBaseDialogFragment) fragment).setSubTitle(string);
		((CameraBaseDialogFragment) fragment).setCancelClick(new NavigateBackClickListener2(this));
		((CameraBaseDialogFragment) fragment).setConfirmClick(confirmClickListener);

		FragmentManager fm = getChildFragmentManager();
		fm.beginTransaction().setCustomAnimations(R.anim.zoom_in, R.anim.zoom_out, R.anim.zoom_in, R.anim.zoom_out)
				.addToBackStack(CameraMiddleBaseFragment.tag)
				.replace(R.id.maps_middle, fragment, CameraBaseDialogFragment.tag).commitAllowingStateLoss();
		fm.executePendingTransactions();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (null != baiduMapView)
		{
		}
	}

	public void switchMapType(int mapType, FragmentActivity activity)
	{
		switchMapType2(mapType, activity);
	}

	public void moveToSpecificLocation(LatLng s, FragmentActivity activity)
	{
		moveToLatLng(s, activity);
	}
	
	public void zoomTo(float zoom, FragmentActivity activity)
	{
		zoomMap(zoom, activity);
	}

	public void setCanRotateMap(boolean rotateEnable, FragmentActivity activity)
	{
		setRotateEnabled(rotateEnable, activity);
	}

	/**
	 * rotateBaiduMap covers both native back ends despite its name; the web map is not turned.
	 */
	public void rotateMap(float slant, FragmentActivity activity)
	{
		rotateBaiduMap(slant, activity);
	}

	/**
	 * Baidu animates the step, Google jumps, and the web page steps one level down through
	 * JavaScript, which is dropped if the page is not ready.
	 */
	public void zoomOut(FragmentActivity activity)
	{
		if (LocationsManager.getInstance().useAmap(activity))
		{
			if (null != baiduMap && mapType == MapType.MAP_TYPE_AMAP)
			{
				baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
			}
		}
		else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
		{
			if (null != googleMap && mapType == MapType.MAP_TYPE_GOOGLE)
			{
				googleMap.moveCamera(CameraUpdateFactory.zoomOut());
			}
		}
		else
		{
			evalJavascript(String.format("map.setZoom(map.getZoom() - 1);"));
		}
	}

	/**
	 * Mirror of zoomOut, one level up.
	 */
	public void zoomIn(FragmentActivity activity)
	{
		if (LocationsManager.getInstance().useAmap(activity))
		{
			if (null != baiduMap && mapType == MapType.MAP_TYPE_AMAP)
			{
				baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
			}
		}
		else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
		{
			if (null != googleMap && mapType == MapType.MAP_TYPE_GOOGLE)
			{
				googleMap.moveCamera(CameraUpdateFactory.zoomIn());
			}
		}
		else
		{
			evalJavascript(String.format("map.setZoom(map.getZoom() + 1);"));
		}
	}

	public void showMyLongClickSelectedLocation(FragmentActivity activity)
	{
		// Redraws the stored long-press points on the active map.
		drawLongClick(activity);
	}

	public synchronized void showMyCurrentLocation(FragmentActivity activity)
	{
		Location lastCurrentLocation = LocationsManager.getInstance().getLastCurrentLocationBaidu(activity);
		showCurrentLocation(lastCurrentLocation, activity);
	}
	
	/**
	 * The camera is moved to the phone only while isLastMoveLocationEnabled is false; the marker
	 * is drawn either way.
	 */
	private void showCurrentLocation(Location location, FragmentActivity activity)
	{
		if (null != activity)
		{
			if (!MapsManager.getInstance().isLastMoveLocationEnabled())
			{
				MapsManager.getInstance().moveToSpecificLocation(location, activity);
			}
			setCurrentLocation(location, activity);
		}
	}
	
	public void showMyUavLocation(boolean clearPoints, FragmentActivity activity)
	{
		UavManager.FlyParams flyParams = UavManager.getInstance().getFlyParams();
		LatLng myUav = flyParams.getMyUav(activity);
		// Computes the heading once from the same flight parameters that supply the position.
		showMyUavLocation(clearPoints, myUav, activity, computeFlyDirection(flyParams));
	}

	/**
	 * An unchanged position is skipped unless clearPoints forces it. lastUavLatLng is updated even
	 * when the activity is null, so a retry with the same position is skipped. Drawing is queued
	 * behind DistanceLabelLoader, and MapPointResultListener then gets the position and heading.
	 * Nothing is queued once backgroundModule is null.
	 */
	public void showMyUavLocation(boolean clearPoints, LatLng latLng, FragmentActivity activity, float slant)
	{
		if (latLng != null && (!latLng.equals(lastUavLatLng) || clearPoints))
		{
			lastUavLatLng = latLng;
			if (null != activity)
			{
				if (backgroundModule != null)
				{
					backgroundModule.doQueneTask(new BackgroundData(new MapPointResultListener(this, latLng, activity, slant),
							new DistanceLabelLoader(this, activity, latLng)));
				}
			}
		}
	}

	/**
	 * Same skip rule as the UAV, but the home marker is drawn at once, without the background
	 * queue.
	 */
	public void showMyFanhangdianLocation(boolean clearPoints, LatLng latLng, FragmentActivity activity)
	{
		if (latLng != null && (!latLng.equals(lastHomeLatLng) || clearPoints))
		{
			lastHomeLatLng = latLng;

			if (null != activity)
			{
				updateHomeLocation(latLng, activity);
			}
		}
	}

	/**
	 * The route button is disabled while uploading or while fly-point mode is active;
	 * isZhidianDisable is the mirror for mode 1.
	 */
	public boolean isLineDotDisable()
	{
		return (uploadingData || 2 == getLineDotMode());
	}

	public boolean isZhidianDisable()
	{
		return (uploadingData || 1 == getLineDotMode());
	}

	private long startDelay = 300;
	private ArrayList<Marker> googleUavMarkers = new ArrayList<Marker>();
	/**
	 * Longest trail including the distance label: 6 markers with the label, so 5 dots when the
	 * label is hidden.
	 */
	private long uavTrailLength = 6;
	private ArrayList<com.baidu.mapapi.map.Marker> baiduUavMarkers = new ArrayList<com.baidu.mapapi.map.Marker>();

	/**
	 * destroyMaps runs first so only one back end ever exists. Baidu gets a MapView resumed at
	 * once and is set up directly. Google needs the SupportMapFragment found after inflating its
	 * layout; if getMap throws, googleMap stays null and every Google branch skips. The web page
	 * loads asynchronously, and onPageReady finishes its setup.
	 */
	public synchronized void resetMaps(FragmentActivity context, View v)
	{
		if (context != null && v != null)
		{
			destroyMaps();

			mapContainer = (FrameLayout) v.findViewById(R.id.maps_map_container);

			boolean useAmap = LocationsManager.getInstance().useAmap(context);
			if (useAmap)
			{
				mapType = MapType.MAP_TYPE_AMAP;
				baiduMapView = new MapView(context);
				mapContainer.addView(baiduMapView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));
				// The view is created after the fragment may already be resumed, so it is resumed
				// here instead of waiting for onResume.
				baiduMapView.onResume();
				
				setupBaiduMap(context);
				resetMapsFromView(v);
			}
			else
			{
				boolean gp = GoogleServiceManager.getInstance().hasGooglePlayService(context);
				if (gp)
				{
					mapType = MapType.MAP_TYPE_GOOGLE;
					LayoutInflater.from(context).inflate(R.layout.google_maps_layout, mapContainer);

					FragmentManager fm = getFragmentManager();
					SupportMapFragment fragment = (SupportMapFragment) fm.findFragmentById(R.id.google_map);
					if (fragment != null)
					{
						try
						{
							googleMap = fragment.getMap();
						}
						catch (Exception e)
						{
							if (UtilsDebug.debugExp)
							{
								e.printStackTrace();
							}
						}
					}
					setupGoogleMap(context);
					resetGoogleMapsFromView(v);
				}
				else
				{
					mapType = MapType.MAP_TYPE_WEB;
					webView = new WebView(context);
					mapContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT));
					webView.onResume();
					
					setupWebView(context, v);
					// Starts the asynchronous page load; scripts sent before the page reports
					// ready are dropped.
					loadWebMap();
				}
			}
		}
	}

	private void bindPanelClicks(View v)
	{
		// Zoom buttons work for all three back ends through zoomIn and zoomOut.
		v.findViewById(R.id.btn_zoom_in).setOnClickListener(new ZoomInClickListener(this));
		v.findViewById(R.id.btn_zoom_out).setOnClickListener(new ZoomOutClickListener(this));
	}

	/**
	 * A click first only deselects a selected marker. In height-set mode clicks are ignored.
	 * Otherwise, in editing, the click passes the count, point and distance checks (the failing
	 * ones show a toast), duplicates are skipped, mode 2 clears the list so only one point
	 * remains, and the three way point layers are redrawn.
	 */
	private void onBaiduMapClick(com.baidu.mapapi.model.LatLng latLng, FragmentActivity activity)
	{
		if (activity != null && latLng != null)
		{
			if (UtilsDebug.debug)
			{
				Log.d(tag, "click " + latLng.latitude + ", " + latLng.longitude);
			}

			if (baiduSelectedMarker != null)
			{
				baiduSelectedMarker = null;
				drawBaiduSelectedMarkers();
			}
			else if (!isLineDotHeightSetEnabled())
			{
				if (lineDotMode > 0)
				{
					boolean full = checkCountLimit(activity);
					if (!full)
					{
						boolean moreThanPointsMax = checkPointLimit(activity);
						if (!moreThanPointsMax)
						{
							boolean moreThanDistance = checkDistanceLimit(activity, latLng.latitude, latLng.longitude);
							if (!moreThanDistance)
							{
								// The Google coordinate is null, so only the Baidu coordinate is
								// compared, through its string form.
								boolean c = MapsFragment.WayPoint.contains(baiduWayPoints, null, latLng);
								if (!c)
								{
									if (2 == lineDotMode)
									{
										baiduWayPoints.clear();
									}
									MapsFragment.WayPoint.add(baiduWayPoints, null, latLng, activity);

									refreshSelectedMarkers(activity);
									refreshSelectedLabels(activity);
									refreshPolylines(activity);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Same flow as onBaiduMapClick on the Google lists, matching with LatLng.equals.
	 */
	private void onGoogleMapClick(LatLng latLng, FragmentActivity activity)
	{
		if (activity != null && latLng != null)
		{
			if (UtilsDebug.debug)
			{
				Log.d(tag, "click " + latLng.latitude + ", " + latLng.longitude);
			}
			if (googleSelectedMarker != null)
			{
				googleSelectedMarker = null;
				drawGoogleWayPointMarkers();
			}
			else if (!isLineDotHeightSetEnabled())
			{
				if (lineDotMode > 0)
				{
					boolean full = checkCountLimit(activity);
					if (!full)
					{
						boolean moreThanPointsMax = checkPointLimit(activity);
						if (!moreThanPointsMax)
						{
							boolean moreThanDistance = checkDistanceLimit(activity, latLng.latitude, latLng.longitude);
							if (!moreThanDistance)
							{
								boolean c = MapsFragment.WayPoint.contains(googleWayPoints, latLng, null);
								if (!c)
								{
									if (2 == lineDotMode)
									{
										googleWayPoints.clear();
									}
									MapsFragment.WayPoint.add(googleWayPoints, latLng, null, activity);

									refreshSelectedMarkers(activity);
									refreshSelectedLabels(activity);
									refreshPolylines(activity);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Checks the planned points of the active back end and stops at the first one too far away,
	 * whose toast is then shown. Returns false with no activity or an empty list.
	 */
	private boolean hasOutOfRangeWayPoint(FragmentActivity activity)
	{
		if (activity != null)
		{
			if (LocationsManager.getInstance().useAmap(activity))
			{
				for (int i = 0; i < baiduWayPoints.size(); i++)
				{
					MapsFragment.WayPoint w = baiduWayPoints.get(i);
					com.baidu.mapapi.model.LatLng latLng = w.latLngAmap;
					if (checkDistanceLimit(activity, latLng.latitude, latLng.longitude))
					{
						return true;
					}
				}
			}
			else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
			{
				for (int i = 0; i < googleWayPoints.size(); i++)
				{
					MapsFragment.WayPoint w = googleWayPoints.get(i);
					LatLng latLng = w.latLng;
					if (checkDistanceLimit(activity, latLng.latitude, latLng.longitude))
					{
						return true;
					}
				}
			}
			else
			{
				for (int i = 0; i < webWayPoints.size(); i++)
				{
					MapsFragment.WayPoint w = webWayPoints.get(i);
					LatLng latLng = w.latLng;
					if (checkDistanceLimit(activity, latLng.latitude, latLng.longitude))
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns true when the point is too far away, showing a toast. Only fly-point mode has a
	 * limit: more than 300 m from the UAV fails, and the toast shows 300 m in the user's unit.
	 * Route mode and mode 0 always pass.
	 */
	private boolean checkDistanceLimit(FragmentActivity activity, double latitude, double longitude)
	{
		double distanceToUav = getDistanceToUav(activity, latitude, longitude);
		String unit = SettingsManager.getInstance().getMetersUnitString(activity);
		
		if (2 == lineDotMode)
		{
			if (distanceToUav > 300)
			{
				MyActivity.toastShow(Toast.makeText(activity, activity.getString(R.string.maps_waypoint_distance_fly_point, SettingsManager.getInstance().getValueFromMetersValue(activity, 300), unit), Toast.LENGTH_SHORT));
				return true;
			}
		}
		else if (1 == lineDotMode)
		{
		}
		return false;
	}

	/**
	 * Returns true, with a toast, when the height is too high: over 1500 in fly-point mode, over
	 * 1000 in route mode. The limit itself passes (1000 is accepted in route mode, 1001 is not),
	 * and mode 0 has no limit.
	 */
	private boolean checkHeightLimit(FragmentActivity activity, double height)
	{
		
		String unit = SettingsManager.getInstance().getMetersUnitString(activity);
		if (2 == lineDotMode)
		{
			if (height > 1500)
			{
				MyActivity.toastShow(Toast.makeText(activity, activity.getString(R.string.maps_waypoint_height_fly_point, SettingsManager.getInstance().getValueFromMetersValue(activity, 1500), unit), Toast.LENGTH_SHORT));
				return true;
			}
		}
		else if (1 == lineDotMode)
		{
			if (height > 1000)
			{
				MyActivity.toastShow(Toast.makeText(activity, activity.getString(R.string.maps_waypoint_height_fly_line, SettingsManager.getInstance().getValueFromMetersValue(activity, 1000), unit), Toast.LENGTH_SHORT));
				return true;
			}
		}
		return false;
	}

	private boolean checkPointLimit(FragmentActivity activity)
	{
		boolean moreThanPointsMax = false;
		return moreThanPointsMax;
	}

	/**
	 * Route mode refuses a 17th point: with 16 points already planned this returns true and shows
	 * the limit. Fly-point mode needs no count limit because each add clears the list first.
	 */
	private boolean checkCountLimit(FragmentActivity activity)
	{
		boolean full = false;
		double count = getWayPointCount(activity);
		// 航线模式最多16个航点
		if (1 == lineDotMode && count >= 16)
		{
			MyActivity.toastShow(Toast.makeText(activity, activity.getString(R.string.maps_waypoint_size_line_out_of_limit, 16), Toast.LENGTH_SHORT));
			full = true;
		}
		return full;
	}
	/**
	 * A plain click only drops the Java-side selection and, while editing, redraws the page
	 * layers; adding points comes through onWebMapAddPoint.
	 */
	private void onWebMapClick(LatLng latLng, FragmentActivity activity)
	{
		if (activity != null && latLng != null)
		{
			if (UtilsDebug.debug)
			{
				Log.d(tag, "click web " + latLng.latitude + ", " + latLng.longitude);
			}
			googleSelectedMarker = null;
			if (lineDotMode > 0)
			{
				refreshSelectedMarkers(activity);
				refreshSelectedLabels(activity);
				refreshPolylines(activity);
			}
		}
	}

	/**
	 * Keeps the Java copy of the web list in step with the page. A point that passes every check
	 * is added unless already present (mode 2 clears the list first). A point failing any check
	 * goes through deleteWayPoint, which also tells the page to delete it. No redraw is started
	 * here.
	 */
	private void onWebMapAddPoint(LatLng latLng, FragmentActivity activity)
	{
		if (activity != null && latLng != null)
		{
			if (UtilsDebug.debug)
			{
				Log.d(tag, "click web " + latLng.latitude + ", " + latLng.longitude);
			}
			googleSelectedMarker = null;
			if (lineDotMode > 0)
			{
				boolean full = checkCountLimit(activity);
				if (!full)
				{
					boolean moreThanPointsMax = checkPointLimit(activity);
					if (!moreThanPointsMax)
					{
						boolean moreThanDistance = checkDistanceLimit(activity, latLng.latitude, latLng.longitude);
						if (!moreThanDistance)
						{
							boolean c = MapsFragment.WayPoint.contains(webWayPoints, latLng, null);
							if (!c)
							{
								if (2 == lineDotMode)
								{
									webWayPoints.clear();
								}
								MapsFragment.WayPoint.add(webWayPoints, latLng, null, activity);
							}
						}
						else
						{
							deleteWayPoint(activity, latLng.latitude, latLng.longitude);
						}
					}
					else
					{
						deleteWayPoint(activity, latLng.latitude, latLng.longitude);
					}
				}
				else
				{
					deleteWayPoint(activity, latLng.latitude, latLng.longitude);
				}
			}
		}
	}

	private void drawLongClick(FragmentActivity activity)
	{
		if (null != activity)
		{
			if (LocationsManager.getInstance().useAmap(activity))
			{
				if (null != baiduMap && mapType == MapType.MAP_TYPE_AMAP)
				{
					drawLongClickBaidu();
				}
			}
			else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
			{
				if (null != googleMap && mapType == MapType.MAP_TYPE_GOOGLE)
				{
					drawLongClickGoogle();
				}
			}
			else
			{
				// The page draws its own stored long-press points.
				evalJavascript(String.format("setMyLongClickSelectedLocation()"));
			}
		}
	}

	/**
	 * A null location changes nothing and draws nothing, so the previous fix stays on screen.
	 * lastLocation is stored before the drawing checks, so it is kept even when no map is ready.
	 */
	private synchronized void setCurrentLocation(Location location, FragmentActivity activity)
	{
		if (location != null)
		{
			lastLocation = location;
		}
		else
		{
			return;
		}
		if (null != activity)
		{
			if (LocationsManager.getInstance().useAmap(activity))
			{
				if (null != baiduMap && mapType == MapType.MAP_TYPE_AMAP)
				{
					setBaiduCurrentLocation(location.getLatitude(), location.getLongitude());
				}
			}
			else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
			{
				if (null != googleMap && mapType == MapType.MAP_TYPE_GOOGLE)
				{
					setGoogleCurrentLocation(location.getLatitude(), location.getLongitude());
				}
			}
			else
			{
				evalJavascript(String.format("setMyCurrentLocation(%s, %s)", String.valueOf(location.getLatitude()),
						String.valueOf(location.getLongitude())));
			}
		}

	}

	/**
	 * The UAV position is converted for the Baidu map and used unchanged otherwise. The way point
	 * layers and route line are redrawn because the line can start at the UAV, the phone marker is
	 * redrawn, and the trail is rebuilt from scratch.
	 */
	private synchronized void updateUavLocation(LatLng location, final FragmentActivity activity, float slant)
	{
		if (location != null && activity != null)
		{
			uavLatLng = location;
			if (LocationsManager.getInstance().useAmap(activity))
			{
				com.baidu.mapapi.model.LatLng latLng = MapsManager.transWgsToBaidu(
						new LatLng(uavLatLng.latitude, uavLatLng.longitude));
				uavLatLng = new LatLng(latLng.latitude, latLng.longitude);
			}

			refreshConfirmedWayPoints(activity);
			refreshSelectedMarkers(activity);
			refreshSelectedLabels(activity);
			refreshPolylines(activity);
			setCurrentLocation(lastLocation, activity);
			refreshUavMarkers(activity, true, slant);
		}
	}

	/**
	 * The home position is converted the same way as the UAV position, then only the home marker
	 * is redrawn.
	 */
	private synchronized void updateHomeLocation(LatLng location, final FragmentActivity activity)
	{
		 if (location != null && activity != null)
		 {
			homeLatLng = location;
			if (LocationsManager.getInstance().useAmap(activity))
			{
				com.baidu.mapapi.model.LatLng latLng = MapsManager.transWgsToBaidu(
						new LatLng(homeLatLng.latitude, homeLatLng.longitude));
				homeLatLng = new LatLng(latLng.latitude, latLng.longitude);
			}

			updateHomeMarker(activity);
		 }
	}

	/**
	 * Needs a known UAV position. The web page gets the position, clear flag, heading, trail
	 * length and label flag in one call, e.g. setMyUavLocation(31.2, 121.5, true, 90.0, 6, true).
	 */
	private synchronized void refreshUavMarkers(FragmentActivity activity, boolean clear, float slant)
	{
		if (null != uavLatLng && null != activity)
		{
			if (LocationsManager.getInstance().useAmap(activity))
			{
				if (null != baiduMap && mapType == MapType.MAP_TYPE_AMAP)
				{
					refreshBaiduUavMarkers(uavLatLng, clear, slant);
				}
			}
			else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
			{
				if (null != googleMap && mapType == MapType.MAP_TYPE_GOOGLE)
				{
					refreshGoogleUavMarkers(uavLatLng, clear, slant);
				}
			}
			else
			{
				evalJavascript(String.format("setMyUavLocation(%s, %s, %b, %s, %s, %b)", String.valueOf(uavLatLng.latitude), String.valueOf(uavLatLng.longitude), clear, String.valueOf(slant), String.valueOf(uavTrailLength), uavBitmapShown));
			}
			System.gc();
		}
	}

	/**
	 * Draws the home marker on whichever back end is active; nothing happens before the first home
	 * position.
	 */
	private synchronized void updateHomeMarker(final FragmentActivity activity)
	{
		if (null != homeLatLng && null != activity)
		{
			if (LocationsManager.getInstance().useAmap(activity))
			{
				if (null != baiduMap && mapType == MapType.MAP_TYPE_AMAP)
				{
					setBaiduHomeLocation(homeLatLng.latitude, homeLatLng.longitude);
				}
			}
			else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
			{
				if (null != googleMap && mapType == MapType.MAP_TYPE_GOOGLE)
				{
					setGoogleHomeLocation(homeLatLng.latitude, homeLatLng.longitude);
				}
			}
			else
			{
				evalJavascript(String.format("setMyFanhangdianLocation(%s, %s)", String.valueOf(homeLatLng.latitude), String.valueOf(homeLatLng.longitude)));
			}
		}
	}

	/**
	 * Positions and markers of long-press points, kept apart for each back end.
	 */
	private ArrayList<Marker> googleLongClickMarkers = new ArrayList<Marker>();
	private ArrayList<LatLng> googleLongClickLatLngs = new ArrayList<LatLng>();
	private ArrayList<com.baidu.mapapi.map.Marker> baiduLongClickMarkers = new ArrayList<com.baidu.mapapi.map.Marker>();
	private ArrayList<com.baidu.mapapi.model.LatLng> baiduLongClickLatLngs = new ArrayList<com.baidu.mapapi.model.LatLng>();

	/**
	 * These hold references to lists owned by UavManager, so writes here change UavManager's copy.
	 * setLineDotMode switches them between the route lists (mode 1) and the fly-point lists (mode
	 * 2).
	 */
	private ArrayList<MapsFragment.WayPoint> confirmedWebWayPoints = UavManager.getInstance().myConfirmedWayPointsValuesWeb;
	private ArrayList<MapsFragment.WayPoint> confirmedGooglePoints = UavManager.getInstance().myConfirmedWayPointsValues;
	private ArrayList<MapsFragment.WayPoint> confirmedBaiduPoints = UavManager.getInstance().myConfirmedWayPointsValuesAmap;

	/**
	 * Points being edited, one list per back end; only the list of the active back end is used.
	 */
	private ArrayList<MapsFragment.WayPoint> googleWayPoints = new ArrayList<MapsFragment.WayPoint>();
	private ArrayList<MapsFragment.WayPoint> baiduWayPoints = new ArrayList<MapsFragment.WayPoint>();
	private ArrayList<MapsFragment.WayPoint> webWayPoints = new ArrayList<MapsFragment.WayPoint>();

	/**
	 * Google marker sets: the planned way point markers, the three-part label around the selected
	 * point, and the confirmed points.
	 */
	private ArrayList<Marker> googleWayPointMarkers = new ArrayList<Marker>();
	private ArrayList<Marker> googleSelectedMarkers = new ArrayList<Marker>();
	private ArrayList<Marker> googleConfirmedMarkers = new ArrayList<Marker>();

	private ArrayList<com.baidu.mapapi.map.Marker> baiduWayPointMarkers = new ArrayList<com.baidu.mapapi.map.Marker>();
	private ArrayList<com.baidu.mapapi.map.Marker> baiduSelectedMarkers = new ArrayList<com.baidu.mapapi.map.Marker>();
	private ArrayList<com.baidu.mapapi.map.Marker> baiduConfirmedMarkers = new ArrayList<com.baidu.mapapi.map.Marker>();

	/**
	 * Rotated plane icon at the UAV position; removed and re-added on each trail refresh.
	 */
	com.baidu.mapapi.map.Marker baiduUavPlaneMarker;
	private com.baidu.mapapi.map.Marker baiduHomeLocationMarker;
	private com.baidu.mapapi.map.Marker baiduCurrentLocationMarker;

	private Polyline googlePolyline;
	private com.baidu.mapapi.map.Polyline baiduPolyline;

	/**
	 * Points to one entry of the planned marker list; the redraw methods look up its index before
	 * rebuilding, then point it at the new marker at that index.
	 */
	private com.baidu.mapapi.map.Marker baiduSelectedMarker;
	private Marker googleSelectedMarker;


	Marker googleUavPlaneMarker;
	private Marker googleHomeLocationMarker;
	private Marker googleCurrentLocationMarker;

	/**
	 * Clears the planned list of the active back end and, when asked, refills it from the
	 * confirmed list. addAll copies references, so the same WayPoint objects sit in both lists.
	 * The web branch tells the page and keeps the Java-side selection.
	 */
	private synchronized void resetWayPointsFromConfirmed(FragmentActivity activity, boolean confirmedPoints)
	{
		if (LocationsManager.getInstance().useAmap(activity))
		{
			baiduWayPoints.clear();
			if (confirmedPoints)
			{
				baiduWayPoints.addAll(confirmedBaiduPoints);
			}
			baiduSelectedMarker = null;
		}
		else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
		{
			googleWayPoints.clear();
			if (confirmedPoints)
			{
				googleWayPoints.addAll(confirmedGooglePoints);
			}
			googleSelectedMarker = null;
		}
		else
		{
			webWayPoints.clear();
			if (confirmedPoints)
			{
				webWayPoints.addAll(confirmedWebWayPoints);
			}
			evalJavascript(String.format(String.format("realSetMyWayPointsFromConfirmed(%b)", confirmedPoints)));
		}
	}

	/**
	 * Removes every planned point at these coordinates and drops the selection if it sat there.
	 * Redrawing is left to the caller.
	 */
	private synchronized void deleteWayPoint(FragmentActivity activity, double latitude, double longitude)
	{
		if (null != activity)
		{
			if (LocationsManager.getInstance().useAmap(activity))
			{
				com.baidu.mapapi.model.LatLng latLng = new com.baidu.mapapi.model.LatLng(latitude, longitude);
				MapsFragment.WayPoint.remove(baiduWayPoints, null, latLng);
				if (baiduSelectedMarker != null && MapsFragment.WayPoint.baiduLatLngEquals(latLng, baiduSelectedMarker.getPosition()))
				{
					baiduSelectedMarker = null;
				}
			}
			else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
			{
				LatLng latLng = new LatLng(latitude, longitude);
				MapsFragment.WayPoint.remove(googleWayPoints, latLng, null);
				if (googleSelectedMarker != null && 
						latLng.equals(googleSelectedMarker.getPosition()))
				{
					googleSelectedMarker = null;
				}
			}
			else
			{
				LatLng latLng = new LatLng(latitude, longitude);
				MapsFragment.WayPoint.remove(webWayPoints, latLng, null);
				evalJavascript(String.format("realDeleteMyWayPoints(%s, %s)", String.valueOf(latitude), String.valueOf(longitude)));
			}
		}
	}

	/**
	 * A drag moves only the marker, so the planned list is rebuilt from marker positions in marker
	 * order; the web page rebuilds its own list through realMoveMyWayPoints. While busy the list
	 * is left as it is, but the labels and line are still redrawn.
	 */
	private synchronized void moveWayPoints(FragmentActivity activity)
	{
		if (null != activity)
		{
			if (!stopLinePointOperation())
			{
				if (LocationsManager.getInstance().useAmap(activity))
				{
					baiduSelectedMarker = null;
					baiduWayPoints.clear();
					for (int i = 0; i < baiduWayPointMarkers.size(); i++)
					{
						com.baidu.mapapi.map.Marker marker = baiduWayPointMarkers.get(i);
						MapsFragment.WayPoint.add(baiduWayPoints, null, marker
								.getPosition(), activity);
					}
				}
				else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
				{
					googleSelectedMarker = null;
					googleWayPoints.clear();
					for (int i = 0; i < googleWayPointMarkers.size(); i++)
					{
						Marker marker = googleWayPointMarkers.get(i);
						MapsFragment.WayPoint.add(googleWayPoints, 
								marker.getPosition(), null, activity);
					}
				}
				else
				{
					googleSelectedMarker = null;
					webWayPoints.clear();
					evalJavascript(String.format("realMoveMyWayPoints()"));
				}
			}
			//在删除航点和移动航点之后检查距离和航点个数
			refreshSelectedLabels(activity);
			refreshPolylines(activity);
			hasOutOfRangeWayPoint(activity);
			checkPointLimit(activity);
		}
	}

	/**
	 * Size of the planned list of the active back end; checkCountLimit and the confirm dialog rely
	 * on it.
	 */
	private synchronized int getWayPointCount(FragmentActivity activity)
	{

		if (LocationsManager.getInstance().useAmap(activity))
		{
			return baiduWayPoints.size();
		}
		else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
		{
			return googleWayPoints.size();
		}
		else
		{
			return webWayPoints.size();
		}
	}

	/**
	 * Distance from the UAV to one point, measured the same way as getTotalDistance with a
	 * one-point list. Baidu coordinates are converted back with transBaiduToWgs first; Google and
	 * web points are measured as they are. checkDistanceLimit compares the result with a value in
	 * meters.
	 */
	private synchronized double getDistanceToUav(FragmentActivity activity, double latitude, double longitude)
	{
		UavManager.FlyParams flyParams = UavManager.getInstance().getFlyParams();
		LatLng myUav = flyParams.getMyUav(activity);

		ArrayList<LatLng> p = new ArrayList<LatLng>();
		UtilsMaps.Transform t = new UtilsMaps.Transform();
		if (LocationsManager.getInstance().useAmap(activity))
		{
			LatLng latLng = MapsManager.transBaiduToWgs(new com.baidu.mapapi.model.LatLng(latitude, longitude));
			p.add(latLng);
		}
		else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
		{
			LatLng latLng = new LatLng(latitude, longitude);
			p.add(latLng);
		}
		else
		{
			LatLng latLng = new LatLng(latitude, longitude);
			p.add(latLng);
		}

		double distance = 0;
		for (int i = 0; i < p.size(); i++)
		{
			LatLng latLng = p.get(i);
			distance += t.getDistance(myUav.latitude, myUav.longitude, latLng.latitude, latLng.longitude);
			myUav = latLng;
		}
		return distance;
	}

	/**
	 * Sums the legs from the UAV to the first planned point and on through each later one; e.g.
	 * UAV to A 100 and A to B 50 gives 150. An empty list gives 0.
	 */
	private synchronized double getTotalDistance(FragmentActivity activity)
	{
		UavManager.FlyParams flyParams = UavManager.getInstance().getFlyParams();
		LatLng myUav = flyParams.getMyUav(activity);

		ArrayList<LatLng> p = new ArrayList<LatLng>();
		UtilsMaps.Transform t = new UtilsMaps.Transform();
		if (LocationsManager.getInstance().useAmap(activity))
		{
			for (int i = 0; i < baiduWayPoints.size(); i++)
			{
				MapsFragment.WayPoint w = baiduWayPoints.get(i);
				LatLng latLngWgs = MapsManager.transBaiduToWgs(w.latLngAmap);
				p.add(latLngWgs);
			}
		}
		else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
		{
			for (int i = 0; i < googleWayPoints.size(); i++)
			{
				MapsFragment.WayPoint w = googleWayPoints.get(i);
				p.add(w.latLng);
			}
		}
		else
		{
			for (int i = 0; i < webWayPoints.size(); i++)
			{
				MapsFragment.WayPoint w = webWayPoints.get(i);
				p.add(w.latLng);
			}
		}
		double distance = 0;
		for (int i = 0; i < p.size(); i++)
		{
			LatLng latLng = p.get(i);
			distance += t.getDistance(myUav.latitude, myUav.longitude, latLng.latitude, latLng.longitude);
			myUav = latLng;
		}
		return distance;
	}

	/**
	 * Replaces the confirmed list with the planned points and marks them all as not yet uploaded.
	 * Since both lists share the same objects, the planned points are reset too. The web page is
	 * told to take its confirmed copy.
	 */
	private synchronized void saveConfirmedWayPoints(FragmentActivity activity)
	{
		if (LocationsManager.getInstance().useAmap(activity))
		{
			confirmedBaiduPoints.clear();
			confirmedBaiduPoints.addAll(baiduWayPoints);
			baiduSelectedMarker = null;
			for (int i = 0; i < confirmedBaiduPoints.size(); i++)
			{
				confirmedBaiduPoints.get(i).upLoadedSuccess = false;
			}
		}
		else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
		{
			confirmedGooglePoints.clear();
			confirmedGooglePoints.addAll(googleWayPoints);
			googleSelectedMarker = null;
			for (int i = 0; i < confirmedGooglePoints.size(); i++)
			{
				confirmedGooglePoints.get(i).upLoadedSuccess = false;
			}
		}
		else
		{
			confirmedWebWayPoints.clear();
			confirmedWebWayPoints.addAll(webWayPoints);
			googleSelectedMarker = null;
			for (int i = 0; i < confirmedWebWayPoints.size(); i++)
			{
				confirmedWebWayPoints.get(i).upLoadedSuccess = false;
			}
			evalJavascript(String.format("realSetMyConfirmedWayPoints()"));
		}
	}

	/**
	 * Both are public so that code outside this method can clear uploadWaiting when a result
	 * arrives and set uploadSent to report whether the request went out.
	 */
	public boolean uploadWaiting = false;
	public boolean uploadSent = false;
	/**
	 * Blocks the calling thread: before each send it sleeps in waitUploadDone until the previous
	 * result clears uploadWaiting, and view work is posted with runOnUiThread. An empty confirmed
	 * list returns without sending anything.
	 */
	private void uploadWayPoints(final FragmentActivity activity, final View v)
	{
		if (null != activity && v != null)
		{
			ArrayList<MapsFragment.WayPoint> points = null;
			if (LocationsManager.getInstance().useAmap(activity))
			{
				points = confirmedBaiduPoints;
			}
			else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
			{
				points = confirmedGooglePoints;
			}
			else
			{
				points = confirmedWebWayPoints;
			}
			if (null == points || points.isEmpty())
			{
				return;
			}

			uploadingData = true;
			stopRequested = false;
			uploadWaiting = false;
			uploadIndex = 0;
			activity.runOnUiThread(new ViewUpdateRunnable(this, v));

			// Runs one step past the last index so the final wait can see the last result. With
			// two points, i=0 sends A and i=1 waits. If A failed, i drops back to 0 and A is sent
			// again; otherwise B is sent, and at i=2 the loop waits for B and breaks.
			for (int i = 0; i < points.size() + 1; i++)
			{
				if (!uploadingData)
				{
					break;
				}
				waitUploadDone();
				// 上一个航点未发送成功时重发
				if (!uploadSent)
				{
					if (!stopRequested)
					{
						i--;
						// Clamps the first step: uploadSent may still be false from an earlier
						// upload, and index -1 would be out of range.
						if (i < 0)
						{
							i = 0;
						}
					} 
				}
				if (i == points.size())
				{
					break;
				}
				uploadSent = true;
				uploadWaiting = true;
				MapsFragment.WayPoint w = points.get(i);
				LatLng latLng = w.getLatLng();
				// Stores the upload index in the point.
				w.index = i;
				if (2 == previousLineDotMode)
				{
					UavManager.FlyCommandUpRequest.FlyPoint flyPointRequest = 
							new UavManager.FlyCommandUpRequest.FlyPoint();
					// The coordinates are narrowed to float for the fly-point request.
					flyPointRequest.setDatas((float) latLng.latitude, (float) latLng.longitude);
					UavManager.FlyCommandUpRequest request = new UavManager.FlyCommandUpRequest();
					request.resetRequestDataFlyPoint(flyPointRequest);
					request.setOnResultListener(new FlyUpResultCallback(this, activity, i));
					UavManager.getInstance().requestFlyUpParams(request);
				}
				else
				{
					UavManager.FlyCommandUpRequest request = new UavManager.FlyCommandUpRequest();
					request.resetRequestDataFlyWayPointUp(activity, w);
					request.setOnResultListener(new WaypointUpResultCallback(this, activity, i));
					UavManager.getInstance().requestFlyUpParams(request);
				}
			}
			waitUploadDone();
			uploadingData = false;
			// a stop (cancel, mode change, leaving the screen) has redrawn the map already
			if (!stopRequested)
			{
				lineOperationPending = true;
				activity.runOnUiThread(new WaypointsRunnable(this, v, activity, points));
			}
		}
	}

	private void showUploadToast(boolean success, FragmentActivity activity)
	{
		if (success) 
		{
			MyActivity.toastShow(Toast.makeText(activity, R.string.maps_waypoint_commit_success, Toast.LENGTH_SHORT));
		}
		else
		{
			MyActivity.toastShow(Toast.makeText(activity, R.string.maps_waypoint_commit_failed, Toast.LENGTH_SHORT));
		}
	}

	/**
	 * Polls every 200 ms and returns as soon as either flag is false, so a stop that clears
	 * uploadingData releases it. An interrupt is logged and the wait goes on.
	 */
	private void waitUploadDone()
	{
		while (uploadWaiting && uploadingData)
		{
			try
			{
				Thread.sleep(200);
			}
			catch (InterruptedException e)
			{
				if (UtilsDebug.debugExp)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * A negative index or one past the end of the confirmed list is ignored.
	 */
	private synchronized void confirmWayPoint(FragmentActivity activity, int index)
	{
		if (index < 0 || null == activity) return;
		if (LocationsManager.getInstance().useAmap(activity))
		{
			if (index < confirmedBaiduPoints.size())
			{
				confirmedBaiduPoints.get(index).upLoadedSuccess = true;
			}
		}
		else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
		{
			if (index < confirmedGooglePoints.size())
			{
				confirmedGooglePoints.get(index).upLoadedSuccess = true;
			}
		}
		else
		{
			evalJavascript(String.format("realConfirmWayPoints(%s);", String.valueOf(index)));
		}
	}

	/**
	 * Draws the planned markers while hasActiveWayPoints is true, otherwise removes them. In the
	 * native branches the clear methods are matched to their lists by content, not by name:
	 * clearBaiduConfirmedMarkers removes baiduWayPointMarkers.
	 */
	private synchronized void refreshSelectedMarkers(FragmentActivity activity)
	{
		boolean hasPoints = hasActiveWayPoints();
		if (LocationsManager.getInstance().useAmap(activity))
		{
			if (null != baiduMap && mapType == MapType.MAP_TYPE_AMAP)
			{
				if (hasPoints)
				{
					drawBaiduSelectedMarkers();
				}
				else
				{
					clearBaiduConfirmedMarkers();
				}
			}
		}
		else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
		{
			if (null != googleMap && mapType == MapType.MAP_TYPE_GOOGLE)
			{
				if (hasPoints)
				{
					drawGoogleWayPointMarkers();
				}
				else
				{
					clearGoogleWayPointMarkers();
				}
			}
		}
		else
		{
			if (hasPoints)
			{
				evalJavascript(String.format("setMyWayPoints()"));
			}
			else
			{
				evalJavascript(String.format("resetMyWayPoints()"));
			}
		}
	}

	/**
	 * The way point layers stay drawn while editing, while an upload is running or pending, or
	 * while the UAV reports fly-point or way-points mode; in any other state they are cleared.
	 */
	private boolean hasActiveWayPoints()
	{
		UavManager.FlyParams flyParams = UavManager.getInstance().getFlyParams();
		return lineDotMode != 0 || 
				uploadingData || lineOperationPending || 
				flyParams.isFlyPointMode() || flyParams.isFlyWayPointsMode();
	}

	/**
	 * overFirstWayPoint is refreshed first because the draw methods read it. The web branch passes
	 * the line width, a six-digit colour string, that flag and the UAV's last position, so the
	 * page can start the line at the UAV.
	 */
	private synchronized void refreshPolylines(FragmentActivity activity)
	{
		UavManager.FlyParams flyParams = UavManager.getInstance().getFlyParams();
		overFirstWayPoint = flyParams.isFlyOverFirstWayPoint();
		boolean hasPoints = hasActiveWayPoints();
		if (LocationsManager.getInstance().useAmap(activity))
		{
			if (null != baiduMap && mapType == MapType.MAP_TYPE_AMAP)
			{
				if (hasPoints)
				{
					drawBaiduPolyline();
				}
				else
				{
					clearBaiduPolylineShape();
				}
			}
		}
		else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
		{
			if (null != googleMap && mapType == MapType.MAP_TYPE_GOOGLE)
			{
				if (hasPoints)
				{
					drawGooglePolyline();
				}
				else
				{
					clearGooglePolyline();
				}
			}
		}
		else
		{
			if (hasPoints)
			{
				int width = activity.getResources().getDimensionPixelSize(R.dimen.line_width);
				
				String color;
				if (lineDotMode > 0)
				{
					color = UtilsString.colorString6(activity.getResources().getColor(R.color.flags_line_dot_color));
				}
				else
				{
					color = UtilsString.colorString6(activity.getResources().getColor(R.color.flags_confirmed_line_color));
				}
				LatLng myUav = MapsManager.getInstance().getLastUavLatLngGcj02(activity);
				evalJavascript(String.format(String.format("setMyWayArrows(%s, '%s', %b, %s, %s)", String.valueOf(width), color, overFirstWayPoint, String.valueOf(myUav.latitude), String.valueOf(myUav.longitude))));
			}
			else
			{
				evalJavascript(String.format(String.format("resetMyWayArrows()")));
			}
		}
	}

	/**
	 * Draws or clears the three-part label around the selected planned point under the same
	 * condition as the markers.
	 */
	private synchronized void refreshSelectedLabels(FragmentActivity activity)
	{
		boolean hasPoints = hasActiveWayPoints();
		
		if (LocationsManager.getInstance().useAmap(activity))
		{
			if (null != baiduMap && mapType == MapType.MAP_TYPE_AMAP)
			{
				if (hasPoints)
				{
					drawBaiduSelectedLabels();
				}
				else
				{
					clearBaiduSelectedMarkers();
				}
			}
		}
		else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
		{
			if (null != googleMap && mapType == MapType.MAP_TYPE_GOOGLE)
			{
				if (hasPoints)
				{
					drawGoogleSelectedLabels();
				}
				else
				{
					clearGoogleSelectedMarkers();
				}
			}
		}
		else
		{
			if (hasPoints)
			{
				evalJavascript(String.format("setMySelectedWayPoints()"));
			}
			else
			{
				evalJavascript(String.format("resetMySelectedWayPoints()"));
			}
		}
	}

	/**
	 * Draws or clears the confirmed markers. The draw methods themselves draw nothing while
	 * editing is active.
	 */
	private synchronized void refreshConfirmedWayPoints(FragmentActivity activity)
	{
		boolean hasPoints = hasActiveWayPoints();
		
		if (LocationsManager.getInstance().useAmap(activity))
		{
			if (null != baiduMap && mapType == MapType.MAP_TYPE_AMAP)
			{
				if (hasPoints)
				{
					drawBaiduWayPoints();
				}
				else
				{
					clearBaiduWayPointArrows();
				}
			}
		}
		else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
		{
			if (null != googleMap && mapType == MapType.MAP_TYPE_GOOGLE)
			{
				if (hasPoints)
				{
					drawGoogleConfirmedMarkers();
				}
				else
				{
					clearGoogleConfirmedMarkers();
				}
			}
		}
		else
		{
			if (hasPoints)
			{
				evalJavascript(String.format("setMyConfirmedWayPoints()"));
			}
			else
			{
				evalJavascript(String.format("resetMyConfirmedWayPoints()"));
			}
		}
	}

	private synchronized void removeBaiduCurrentMarker()
	{
		if (null != baiduCurrentLocationMarker)
		{
			baiduCurrentLocationMarker.remove();
			baiduCurrentLocationMarker = null;
		}
	}

	private synchronized void removeBaiduHomeMarker()
	{
		if (null != baiduHomeLocationMarker)
		{
			baiduHomeLocationMarker.remove();
			baiduHomeLocationMarker = null;
		}
	}

	/**
	 * 显示当前手机的位置在地图上
	 */
	private synchronized void setBaiduCurrentLocation(double latitude, double longitude)
	{
		// Replaces any earlier phone marker. The anchor at the bottom centre puts the tip of the
		// icon on the location.
		if (baiduMap != null)
		{
			FragmentActivity activity = getActivity();
			if (null != activity)
			{
				removeBaiduCurrentMarker();
				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.position(new com.baidu.mapapi.model.LatLng(latitude, longitude));
				markerOptions.icon(BitmapDescriptorFactory.fromAsset("gm_res/images/me.png"));
				markerOptions.anchor(0.5f, 1.0f);
				markerOptions.title("myCurrentLocation");
				// 还要将标注添加到地图上
				baiduCurrentLocationMarker = (com.baidu.mapapi.map.Marker) baiduMap.addOverlay(markerOptions);
			}
		}
	}

	/**
	 * 显示返航点的位置在地图上
	 */
	private synchronized void setBaiduHomeLocation(double latitude, double longitude)
	{
		// Replaces any earlier home marker, anchored at the bottom centre of the icon.
		if (baiduMap != null)
		{
			FragmentActivity activity = getActivity();
			if (null != activity)
			{
				removeBaiduHomeMarker();
				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.position(new com.baidu.mapapi.model.LatLng(latitude, longitude));
				// 设置图片
				markerOptions.icon(BitmapDescriptorFactory.fromAsset("gm_res/images/fanhangdian_icon.png"));

				markerOptions.anchor(0.5f, 1.0f);
				markerOptions.title("myFanhangdianLocation");
				// 还要将标注添加到地图上
				baiduHomeLocationMarker = (com.baidu.mapapi.map.Marker) baiduMap.addOverlay(markerOptions);
			}
		}
	}

	/**
	 * Full removes every marker. Otherwise every marker after index 0, where the distance label
	 * sits, is removed, e.g. label plus five dots leaves the label alone. The i-- after each
	 * removal keeps the index on the element that moved into its place.
	 */
	private synchronized void clearBaiduUavMarkers(boolean full)
	{
		if (full)
		{
			for (int i = 0; i < baiduUavMarkers.size(); i++)
			{
				baiduUavMarkers.get(i).remove();
			}
			baiduUavMarkers.clear();
		}
		for (int i = (full ? 0 : 1); i < baiduUavMarkers.size(); i++)
		{
			baiduUavMarkers.get(i).remove();
			baiduUavMarkers.remove(i);
			i--;
		}
	}

	/**
	 * Builds the trail: when the list is full (6 with the label, 5 without) or clear is set, it is
	 * cut back, fully if clear or the label is hidden, else to the label. The label is re-added at
	 * index 0 when missing, then one dot is appended. The first dot after the label gets
	 * dingwei_5, the next dingwei_4, down to dingwei_1 for the fifth. The plane icon is then
	 * moved.
	 */
	private synchronized void refreshBaiduUavMarkers(LatLng l, boolean clear, float slant)
	{
		synchronized(lock)
		{
			if (null != baiduMap)
			{
				FragmentActivity activity = getActivity();
				if (null != activity)
				{
					int trailLength = (int) uavTrailLength;
					if (!uavBitmapShown)
					{
						trailLength--;
					}
					if (baiduUavMarkers.size() >= trailLength || clear)
					{
						clearBaiduUavMarkers(clear || !uavBitmapShown);
					}
					if (baiduUavMarkers.size() == 0 && uavBitmapShown)
					{
						MarkerOptions markerOptions = new MarkerOptions();
						markerOptions.position(new com.baidu.mapapi.model.LatLng(l.latitude, l.longitude));
						markerOptions.icon(toBaiduBitmapDescriptor(uavBitmap));
						markerOptions.anchor(0.61f, 1.0f);
						markerOptions.title("myUavLocation_" + baiduUavMarkers.size());
						// 还要将标注添加到地图上
						baiduUavMarkers.add((com.baidu.mapapi.map.Marker) baiduMap.addOverlay(markerOptions));
					}
									
					// 设置图标
					MarkerOptions markerOptions = new MarkerOptions();
					markerOptions.position(new com.baidu.mapapi.model.LatLng(l.latitude, l.longitude));
					int index = baiduUavMarkers.size();
					// Skips the label so dot numbering starts at 0 either way.
					if (uavBitmapShown) index--;
					switch (index)
					{
					case 0:
						markerOptions.icon(BitmapDescriptorFactory.fromAsset("gm_res/images/dingwei_5.png"));
						break;
					case 1:
						markerOptions.icon(BitmapDescriptorFactory.fromAsset("gm_res/images/dingwei_4.png"));
						break;
					case 2:
						markerOptions.icon(BitmapDescriptorFactory.fromAsset("gm_res/images/dingwei_3.png"));
						break;
					case 3:
						markerOptions.icon(BitmapDescriptorFactory.fromAsset("gm_res/images/dingwei_2.png"));
						break;
					default:
						markerOptions.icon(BitmapDescriptorFactory.fromAsset("gm_res/images/dingwei_1.png"));
						break;
					}
					markerOptions.anchor(0.5f, 0.5f);
					markerOptions.title("myUavLocation_" + baiduUavMarkers.size());
					// 还要将标注添加到地图上
					baiduUavMarkers.add((com.baidu.mapapi.map.Marker) baiduMap.addOverlay(markerOptions));
					
					setBaiduUavPlane(l, slant);
				}
			}
		}
	}

	/**
	 * Replaces the plane marker at the UAV position. Baidu gets the negated heading, whereas
	 * setGoogleUavPlane passes it unchanged.
	 */
	private synchronized void setBaiduUavPlane(LatLng l, float slant)
	{
		if (baiduUavPlaneMarker != null)
		{
			baiduUavPlaneMarker.remove();
			baiduUavPlaneMarker = null;
		}
		// 设置图标
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(new com.baidu.mapapi.model.LatLng(l.latitude, l.longitude));
		markerOptions.icon(BitmapDescriptorFactory.fromAsset("gm_res/images/plane.png"));
		markerOptions.rotate(-slant);
		markerOptions.anchor(0.5f, 0.5f);
		markerOptions.flat(false);
		markerOptions.title("myUavLocationPlane");
		// 还要将标注添加到地图上
		baiduUavPlaneMarker = (com.baidu.mapapi.map.Marker) baiduMap.addOverlay(markerOptions);
	}
	
	private synchronized void removeGoogleCurrentMarker()
	{
		if (null != googleCurrentLocationMarker)
		{
			googleCurrentLocationMarker.remove();
			googleCurrentLocationMarker = null;
		}
	}

	private synchronized void removeGoogleHomeMarker()
	{
		if (null != googleHomeLocationMarker)
		{
			googleHomeLocationMarker.remove();
			googleHomeLocationMarker = null;
		}
	}

	/**
	 * 显示当前手机的位置在地图上
	 */
	private synchronized void setGoogleCurrentLocation(double latitude, double longitude)
	{
		// Google version of setBaiduCurrentLocation, with the same asset and anchor.
		if (googleMap != null)
		{
			FragmentActivity activity = getActivity();
			if (null != activity)
			{
				removeGoogleCurrentMarker();
				com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
				markerOptions.position(new LatLng(latitude, longitude));
				markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromAsset("gm_res/images/me.png"));
				markerOptions.anchor(0.5f, 1.0f);
				markerOptions.title("myCurrentLocation");
				// 还要将标注添加到地图上
				googleCurrentLocationMarker = googleMap.addMarker(markerOptions);
			}
		}
	}

	/**
	 * 显示返航点的位置在地图上
	 */
	private synchronized void setGoogleHomeLocation(double latitude, double longitude)
	{
		// Google version of setBaiduHomeLocation.
		if (googleMap != null)
		{
			FragmentActivity activity = getActivity();
			if (null != activity)
			{
				removeGoogleHomeMarker();
				com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
				markerOptions.position(new LatLng(latitude, longitude));
				// 设置图片
				markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromAsset("gm_res/images/fanhangdian_icon.png"));

				markerOptions.anchor(0.5f, 1.0f);
				markerOptions.title("myFanhangdianLocation");
				// 还要将标注添加到地图上
				googleHomeLocationMarker = googleMap.addMarker(markerOptions);
			}
		}
	}

	/**
	 * Same cut-back rule as clearBaiduUavMarkers: full empties the list, otherwise only the label
	 * at index 0 is kept.
	 */
	private synchronized void clearGoogleUavMarkers(boolean full)
	{
		if (full)
		{
			for (int i = 0; i < googleUavMarkers.size(); i++)
			{
				googleUavMarkers.get(i).remove();
			}
			googleUavMarkers.clear();
		}
		for (int i = (full ? 0 : 1); i < googleUavMarkers.size(); i++)
		{
			googleUavMarkers.get(i).remove();
			googleUavMarkers.remove(i);
			i--;
		}
	}

	/**
	 * Shows the distance label, rebuilds the trail at once, and restarts the 5-second timer that
	 * hides the label again.
	 */
	public void showMyUavBitmap(FragmentActivity activity)
	{
		uavBitmapShown = true;
		refreshUavMarkers(activity, true, computeFlyDirection(UavManager.getInstance().getFlyParams()));
		handler.removeCallbacks(uavBitmapRunnable);
		handler.postDelayed(uavBitmapRunnable, uavBitmapDelay);
	}

	// Entry point for UavBitmapHideRunnable: hides the aircraft bitmap shown by showMyUavBitmap
	public static void hideMyUavBitmap(MapsFragment fragment, FragmentActivity activity)
	{
		// The trail is rebuilt from scratch without the label, so the dot count drops to the
		// shorter limit.
		fragment.uavBitmapShown = false;
		fragment.refreshUavMarkers(activity, true, fragment.computeFlyDirection(UavManager.getInstance().getFlyParams()));
	}
	
	/**
	 * Same trail rules as refreshBaiduUavMarkers. The label's y anchor of 1.2 places the bottom of
	 * the bitmap above the UAV point by a fifth of its height.
	 */
	private synchronized void refreshGoogleUavMarkers(LatLng l, boolean clear, float slant)
	{
		synchronized(lock)
		{
			if (null != googleMap)
			{
				FragmentActivity activity = getActivity();
				if (null != activity)
				{
					int trailLength = (int) uavTrailLength;
					if (!uavBitmapShown)
					{
						trailLength--;
					}
					if (googleUavMarkers.size() >= trailLength || clear)
					{
						clearGoogleUavMarkers(clear || !uavBitmapShown);
					}
					if (googleUavMarkers.size() == 0 && uavBitmapShown)
					{
						com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
						markerOptions.position(new LatLng(l.latitude, l.longitude));
						markerOptions.icon(toGoogleBitmapDescriptor(uavBitmap));
						markerOptions.anchor(0.61f, 1.2f);
						markerOptions.title("myUavLocation_" + googleUavMarkers.size());
						// 还要将标注添加到地图上
						googleUavMarkers.add(googleMap.addMarker(markerOptions));
					}
									
					// 设置图标
					com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
					markerOptions.position(l);
					int index = googleUavMarkers.size();
					if (uavBitmapShown) index--;
					switch (index)
					{
					case 0:
						markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromAsset("gm_res/images/dingwei_5.png"));
						break;
					case 1:
						markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromAsset("gm_res/images/dingwei_4.png"));
						break;
					case 2:
						markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromAsset("gm_res/images/dingwei_3.png"));
						break;
					case 3:
						markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromAsset("gm_res/images/dingwei_2.png"));
						break;
					default:
						markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromAsset("gm_res/images/dingwei_1.png"));
						break;
					}
					markerOptions.anchor(0.5f, 0.5f);
					markerOptions.title("myUavLocation_" + googleUavMarkers.size());
					// 还要将标注添加到地图上
					googleUavMarkers.add(googleMap.addMarker(markerOptions));
					
					setGoogleUavPlane(l, slant);
				}
			}
		}
	}

	/**
	 * Google counterpart of setBaiduUavPlane, rotating by slant unchanged and not drawn flat.
	 */
	private synchronized void setGoogleUavPlane(LatLng l, float slant)
	{
		if (googleUavPlaneMarker != null)
		{
			googleUavPlaneMarker.remove();
			googleUavPlaneMarker = null;
		}
		// 设置图标
		com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
		markerOptions.position(l);
		markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromAsset("gm_res/images/plane.png"));
		markerOptions.rotation(slant);
		markerOptions.anchor(0.5f, 0.5f);
		markerOptions.flat(false);
		markerOptions.title("myUavLocationPlane");
		// 还要将标注添加到地图上
		googleUavPlaneMarker = googleMap.addMarker(markerOptions);
	}

	/**
	 * With rotation on, the map offset is taken off the heading: offset 30 and heading 90 give 60.
	 * With rotation off the heading is used as reported. The result is also cached in
	 * flyDirection.
	 */
	private float computeFlyDirection(UavManager.FlyParams flyParams)
	{
		if (initRotate)
		{
			flyDirection = (float) (- rotateOffset + flyParams.getFlyDirectionDegree());
		}
		else
		{
			flyDirection = (float) flyParams.getFlyDirectionDegree();
		}
		
		return flyDirection;
	}

	/**
	 * Removes the confirmed-point markers.
	 */
	private synchronized void clearBaiduWayPointArrows()
	{
		for (int i = 0; i < baiduConfirmedMarkers.size(); i++)
		{
			baiduConfirmedMarkers.get(i).remove();
		}
		baiduConfirmedMarkers.clear();
	}

	/**
	 * Draws confirmed points only outside editing. When previousLineDotMode is 2 it uses the
	 * fly-point icons, otherwise the route icons, each in an uploaded or pending variant taken
	 * from upLoadedSuccess. These markers cannot be dragged.
	 */
	private synchronized void drawBaiduWayPoints()
	{
		if (baiduMap != null)
		{
			FragmentActivity activity = getActivity();
			if (activity != null)
			{
				clearBaiduWayPointArrows();
				if (lineDotMode <= 0)
				{
					for (int i = 0; i < confirmedBaiduPoints.size(); i++)
					{
						MapsFragment.WayPoint w = confirmedBaiduPoints.get(i);

						com.baidu.mapapi.model.LatLng latLng = w.latLngAmap;
						MarkerOptions markerOptions = new MarkerOptions();
						markerOptions.position(latLng);

						if (2 == previousLineDotMode)
						{
							if (w.upLoadedSuccess)
							{
								markerOptions.icon(BitmapDescriptorFactory.fromAsset("gm_res/images/zhidian_01.png"));
							}
							else
							{
								markerOptions.icon(BitmapDescriptorFactory.fromAsset("gm_res/images/zhidian_02.png"));
							}
						}
						else
						{
							if (w.upLoadedSuccess)
							{
								markerOptions.icon(BitmapDescriptorFactory.fromAsset("gm_res/images/hangdian_01.png"));
							}
							else
							{
								markerOptions.icon(BitmapDescriptorFactory.fromAsset("gm_res/images/hangdian_02.png"));
							}
						}
						markerOptions.draggable(false);
						markerOptions.anchor(0.5f, 1.0f);
						markerOptions.title("myConfirmedWayPointsValues(" + latLng.latitude + ", " + latLng.longitude + ")");
						// 还要将标注添加到地图上
						baiduConfirmedMarkers.add((com.baidu.mapapi.map.Marker) baiduMap.addOverlay(markerOptions));
					}
				}
			}
		}
	}

	/**
	 * Removes the planned-point markers.
	 */
	private synchronized void clearBaiduConfirmedMarkers()
	{
		for (int i = 0; i < baiduWayPointMarkers.size(); i++)
		{
			baiduWayPointMarkers.get(i).remove();
		}
		baiduWayPointMarkers.clear();
	}

	/**
	 * The selected marker's index is found before the markers are removed, because every marker is
	 * re-created and only the position in the list links the old selection to the new marker. In
	 * mode 0 the markers are only removed. Every planned marker can be dragged.
	 */
	private synchronized void drawBaiduSelectedMarkers()
	{
		if (baiduMap != null)
		{
			int index = -1;
			for (int i = 0; i < baiduWayPointMarkers.size(); i++)
			{
				com.baidu.mapapi.map.Marker m = baiduWayPointMarkers.get(i);
				if (m == baiduSelectedMarker)
				{
					index = i;
					break;
				}
			}
			FragmentActivity activity = getActivity();
			if (activity != null)
			{
				clearBaiduConfirmedMarkers();
				if (lineDotMode != 0)
				{
					for (int i = 0; i < baiduWayPoints.size(); i++)
					{
						MapsFragment.WayPoint w = baiduWayPoints.get(i);
						com.baidu.mapapi.model.LatLng latLng = w.latLngAmap;
						MarkerOptions markerOptions = new MarkerOptions();
						markerOptions.position(latLng);

						if (i == index)
						{
							if (2 == lineDotMode)
							{
								markerOptions.icon(BitmapDescriptorFactory.fromAsset("gm_res/images/zhidian_02_sel.png"));
							}
							else
							{
								markerOptions.icon(BitmapDescriptorFactory.fromAsset("gm_res/images/hangdian02_sel.png"));
							}
							markerOptions.draggable(true);
						}
						else
						{
							if (2 == lineDotMode)
							{
								markerOptions.icon(BitmapDescriptorFactory.fromAsset("gm_res/images/zhidian_02.png"));
							}
							else
							{
								markerOptions.icon(BitmapDescriptorFactory.fromAsset("gm_res/images/hangdian_02.png"));
							}
							markerOptions.draggable(true);
						}
						markerOptions.anchor(0.5f, 1.0f);
						markerOptions.title("myWayPointsValues(" + latLng.latitude + ", " + latLng.longitude + ")");
						// 还要将标注添加到地图上
						com.baidu.mapapi.map.Marker marker = (com.baidu.mapapi.map.Marker) baiduMap.addOverlay(markerOptions);
						if (i == index)
						{
							baiduSelectedMarker = marker;
						}
						baiduWayPointMarkers.add(marker);
					}
					// 显示选中航点的标签
					drawBaiduSelectedLabels();
				}
			}
		}
	}

	/**
	 * The line follows the planned points while editing and the confirmed points otherwise. Until
	 * the UAV has passed the first way point, its last position is put in front. At least two
	 * positions are needed, so a single point after the first is passed draws no line. zIndex 1
	 * keeps the line above the base layer.
	 */
	private void drawBaiduPolyline()
	{
		if (baiduMap != null)
		{
			FragmentActivity activity = getActivity();
			if (activity != null)
			{
				clearBaiduPolylineShape();
				ArrayList<MapsFragment.WayPoint> points = null;
				if (lineDotMode > 0)
				{
					points = baiduWayPoints;
				}
				else
				{
					points = confirmedBaiduPoints;
				}
				int width = activity.getResources().getDimensionPixelSize(R.dimen.line_width);
				int color;
				if (lineDotMode > 0)
				{
					color = activity.getResources().getColor(R.color.flags_line_dot_color);
				}
				else
				{
					color = activity.getResources().getColor(R.color.flags_confirmed_line_color);
				}
				ArrayList<com.baidu.mapapi.model.LatLng> polyLines = new ArrayList<com.baidu.mapapi.model.LatLng>();
				for (int i = 0; i < points.size(); i++)
				{
					MapsFragment.WayPoint w = points.get(i);
					com.baidu.mapapi.model.LatLng latLng = w.latLngAmap;
					polyLines.add(latLng);
				}
				if (polyLines.size() > 0)
				{
					com.baidu.mapapi.model.LatLng last = null;
					if (!overFirstWayPoint)
					{
						LatLng myUav = MapsManager.getInstance().getLastUavLatLngGcj02(activity);
						last = new com.baidu.mapapi.model.LatLng(myUav.latitude, myUav.longitude);
					}
					if (last != null)
					{
						polyLines.add(0, last);
					}
					if (polyLines.size() > 1)
					{
						PolylineOptions polylineOptions = new PolylineOptions();
						polylineOptions.points(polyLines);
						polylineOptions.color(color);
						polylineOptions.width(width);
						polylineOptions.zIndex(1);
						baiduPolyline = (com.baidu.mapapi.map.Polyline) baiduMap.addOverlay(polylineOptions);
					}
				}
			}
		}
	}

	private void clearBaiduPolylineShape()
	{
		if (baiduPolyline != null)
		{
			baiduPolyline.remove();
			baiduPolyline = null;
		}
	}

	/**
	 * Removes the three markers that make up the selection label.
	 */
	private synchronized void clearBaiduSelectedMarkers()
	{
		for (int i = 0; i < baiduSelectedMarkers.size(); i++)
		{
			baiduSelectedMarkers.get(i).remove();
		}
		baiduSelectedMarkers.clear();
	}

	/**
	 * The three bitmaps are pinned to the same point: the centre one is anchored at its bottom
	 * centre, the left one at its bottom right so it extends left, and the right one at its bottom
	 * left so it extends right. Nothing is drawn without a selection.
	 */
	private synchronized void drawBaiduSelectedLabels()
	{
		if (baiduMap != null)
		{
			clearBaiduSelectedMarkers();
			FragmentActivity activity = getActivity();
			if (activity != null)
			{

				if (baiduSelectedMarker == null)
				{
					return;
				}
				com.baidu.mapapi.model.LatLng latLng = baiduSelectedMarker.getPosition();
				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.position(latLng);
				markerOptions.icon(toBaiduBitmapDescriptor(selectedBitmap));
				markerOptions.draggable(false);
				markerOptions.anchor(0.5f, 1.0f);
				markerOptions.title("mySelectedWayPointsValues(" + latLng.latitude + ", " + latLng.longitude + ")");
				baiduSelectedMarkers.add((com.baidu.mapapi.map.Marker) baiduMap.addOverlay(markerOptions));

				markerOptions = new MarkerOptions();
				markerOptions.position(latLng);
				markerOptions.icon(toBaiduBitmapDescriptor(leftBitmap));
				markerOptions.draggable(false);
				markerOptions.anchor(1.0f, 1.0f);
				markerOptions.title("mySelectedWayPointsValuesLeft(" + latLng.latitude + ", " + latLng.longitude + ")");
				baiduSelectedMarkers.add((com.baidu.mapapi.map.Marker) baiduMap.addOverlay(markerOptions));

				markerOptions = new MarkerOptions();
				markerOptions.position(latLng);
				markerOptions.icon(toBaiduBitmapDescriptor(rightBitmap));
				markerOptions.draggable(false);
				markerOptions.anchor(0.0f, 1.0f);
				markerOptions.title("mySelectedWayPointsValuesRight(" + latLng.latitude + ", " + latLng.longitude + ")");
				baiduSelectedMarkers.add((com.baidu.mapapi.map.Marker) baiduMap.addOverlay(markerOptions));
			}
		}
	}

	/**
	 * A null or recycled bitmap, or running out of memory while creating the bitmap, gives null.
	 */
	private BitmapDescriptor toGoogleBitmapDescriptor(Bitmap bitmap)
	{
		try
		{
			if (bitmap != null && !bitmap.isRecycled())
			{
				return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(bitmap));
			}
		}
		catch (OutOfMemoryError error)
		{
			if (UtilsDebug.debugExp)
			{
				error.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Same rules as toGoogleBitmapDescriptor, for the Baidu SDK.
	 */
	private com.baidu.mapapi.map.BitmapDescriptor toBaiduBitmapDescriptor(
			Bitmap bitmap)
	{
		try
		{
			if (bitmap != null && !bitmap.isRecycled())
			{
				return com.baidu.mapapi.map.BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(bitmap));
			}
		}
		catch (OutOfMemoryError error)
		{
			if (UtilsDebug.debugExp)
			{
				error.printStackTrace();
			}
		}
		return null;
	}

	private synchronized void clearGoogleConfirmedMarkers()
	{
		for (int i = 0; i < googleConfirmedMarkers.size(); i++)
		{
			googleConfirmedMarkers.get(i).remove();
		}
		googleConfirmedMarkers.clear();
	}

	/**
	 * Google counterpart of drawBaiduWayPoints, with the same icon choice by previous mode and
	 * upload state.
	 */
	private synchronized void drawGoogleConfirmedMarkers()
	{
		if (googleMap != null)
		{
			FragmentActivity activity = getActivity();
			if (activity != null)
			{
				clearGoogleConfirmedMarkers();
				if (lineDotMode <= 0)
				{
					for (int i = 0; i < confirmedGooglePoints.size(); i++)
					{
						MapsFragment.WayPoint w = confirmedGooglePoints.get(i);
						LatLng latLng = w.latLng;
						com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
						markerOptions
								.position(latLng);

						if (2 == previousLineDotMode)
						{
							if (w.upLoadedSuccess)
							{
								markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromAsset("gm_res/images/zhidian_01.png"));
							}
							else
							{
								markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromAsset("gm_res/images/zhidian_02.png"));
							}
						}
						else
						{
							if (w.upLoadedSuccess)
							{
								markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromAsset("gm_res/images/hangdian_01.png"));
							}
							else
							{
								markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromAsset("gm_res/images/hangdian_02.png"));
							}
						}
						markerOptions
									.draggable(false)
									.anchor(0.5f, 1.0f)
									.title("myConfirmedWayPointsValues(" + latLng.latitude + ", " + latLng.longitude + ")");
						// 还要将标注添加到地图上
						googleConfirmedMarkers.add(googleMap.addMarker(markerOptions));
					}
				}
			}
		}
	}

	private void clearGooglePolyline()
	{
		if (googlePolyline != null)
		{
			googlePolyline.remove();
			googlePolyline = null;
		}
	}

	/**
	 * Same rules as drawBaiduPolyline: planned or confirmed points, the UAV position in front
	 * until the first point is passed, and at least two positions.
	 */
	private void drawGooglePolyline()
	{
		if (googleMap != null)
		{
			FragmentActivity activity = getActivity();
			if (activity != null)
			{
				clearGooglePolyline();
				ArrayList<MapsFragment.WayPoint> points = null;
				if (lineDotMode > 0)
				{
					points = googleWayPoints;
				}
				else
				{
					points = confirmedGooglePoints;
				}
				int width = activity.getResources().getDimensionPixelSize(R.dimen.line_width);
				int color;
				if (lineDotMode > 0)
				{
					color = activity.getResources().getColor(R.color.flags_line_dot_color);
				}
				else
				{
					color = activity.getResources().getColor(R.color.flags_confirmed_line_color);
				}

				ArrayList<LatLng> polyLines = new ArrayList<LatLng>();
				for (int i = 0; i < points.size(); i++)
				{
					MapsFragment.WayPoint w = points.get(i);
					polyLines.add(w.latLng);
				}
				if (polyLines.size() > 0)
				{
					LatLng last = null;
					if (!overFirstWayPoint)
					{
						LatLng myUav = MapsManager.getInstance().getLastUavLatLngGcj02(activity);
						last = new LatLng(myUav.latitude, myUav.longitude);
					}
					if (last != null)
					{
						polyLines.add(0, last);
					}
					if (polyLines.size() > 1)
					{
						com.google.android.gms.maps.model.PolylineOptions polylineOptions = new com.google.android.gms.maps.model.PolylineOptions();
						polylineOptions.add(polyLines.toArray(new LatLng[0]));
						polylineOptions.color(color);
						polylineOptions.width(width);
						polylineOptions.zIndex(1.0f);
						googlePolyline = googleMap.addPolyline(polylineOptions);
					}
				}
			}
		}
	}

	private synchronized void clearGoogleWayPointMarkers()
	{
		for (int i = 0; i < googleWayPointMarkers.size(); i++)
		{
			googleWayPointMarkers.get(i).remove();
		}
		googleWayPointMarkers.clear();
	}

	/**
	 * Google counterpart of drawBaiduSelectedMarkers: the selection's index is found before the
	 * rebuild and moved to the new marker at that index.
	 */
	private synchronized void drawGoogleWayPointMarkers()
	{
		if (googleMap != null)
		{
			int index = -1;
			for (int i = 0; i < googleWayPointMarkers.size(); i++)
			{
				Marker m = googleWayPointMarkers.get(i);
				if (m == googleSelectedMarker)
				{
					index = i;
					break;
				}
			}
			FragmentActivity activity = getActivity();
			if (activity != null)
			{
				clearGoogleWayPointMarkers();
				if (lineDotMode != 0)
				{
					for (int i = 0; i < googleWayPoints.size(); i++)
					{
						MapsFragment.WayPoint w = googleWayPoints.get(i);
						LatLng latLng = w.latLng;
						com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
						markerOptions
								.position(latLng);

						if (index == i)
						{
							if (2 == lineDotMode)
							{
								markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromAsset("gm_res/images/zhidian_02_sel.png"));
							}
							else
							{
								markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromAsset("gm_res/images/hangdian02_sel.png"));
							}
							markerOptions.draggable(true);
						}
						else
						{
							if (2 == lineDotMode)
							{
								markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromAsset("gm_res/images/zhidian_02.png"));
							}
							else
							{
								markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromAsset("gm_res/images/hangdian_02.png"));
							}
							markerOptions.draggable(true);
						}
						markerOptions
									.anchor(0.5f, 1.0f)
									.title("myWayPointsValues(" + latLng.latitude + ", " + latLng.longitude + ")");
						// 还要将标注添加到地图上
						Marker marker = googleMap.addMarker(markerOptions);
						if (index == i)
						{
							googleSelectedMarker = marker;
						}
						googleWayPointMarkers.add(marker);
					}
					// 显示选中航点的标签
					drawGoogleSelectedLabels();
				}
			}
		}
	}

	private synchronized void clearGoogleSelectedMarkers()
	{
		for (int i = 0; i < googleSelectedMarkers.size(); i++)
		{
			googleSelectedMarkers.get(i).remove();
		}
		googleSelectedMarkers.clear();
	}

	/**
	 * The y anchor of 1.3 lifts the three label pieces above the way point icon, which is itself
	 * anchored at its bottom.
	 */
	private synchronized void drawGoogleSelectedLabels()
	{
		if (googleMap != null)
		{
			clearGoogleSelectedMarkers();
			FragmentActivity activity = getActivity();
			if (activity != null && googleSelectedMarker != null)
			{
				LatLng latLng = googleSelectedMarker.getPosition();
				com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
				markerOptions.position(latLng);
				markerOptions.icon(toGoogleBitmapDescriptor(leftBitmap));
				markerOptions.draggable(false);
				markerOptions.anchor(1.0f, 1.3f);
				markerOptions.title("mySelectedWayPointsValuesLeft(" + latLng.latitude + ", " + latLng.longitude + ")");
				googleSelectedMarkers.add(googleMap.addMarker(markerOptions));

				markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
				markerOptions.position(latLng);
				markerOptions.icon(toGoogleBitmapDescriptor(rightBitmap));
				markerOptions.draggable(false);
				markerOptions.anchor(0.0f, 1.3f);
				markerOptions.title("mySelectedWayPointsValuesRight(" + latLng.latitude + ", " + latLng.longitude + ")");
				googleSelectedMarkers.add(googleMap.addMarker(markerOptions));

				markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
				markerOptions.position(latLng);
				markerOptions.icon(toGoogleBitmapDescriptor(selectedBitmap));
				markerOptions.draggable(false);
				markerOptions.anchor(0.5f, 1.3f);
				markerOptions.title("mySelectedWayPointsValues(" + latLng.latitude + ", " + latLng.longitude + ")");
				googleSelectedMarkers.add(googleMap.addMarker(markerOptions));
			}
		}
	}

	private synchronized void clearLongClickBaidu()
	{
		for (int i = 0; i < baiduLongClickMarkers.size(); i++)
		{
			baiduLongClickMarkers.get(i).remove();
		}
		baiduLongClickMarkers.clear();
	}

	/**
	 * Re-creates one marker for each stored long-press position after removing the old ones.
	 */
	private synchronized void drawLongClickBaidu()
	{
		if (null != baiduMap)
		{
			FragmentActivity activity = getActivity();
			if (activity != null)
			{
				clearLongClickBaidu();
				for (com.baidu.mapapi.model.LatLng latLng : baiduLongClickLatLngs)
				{
					MarkerOptions markerOptions = new MarkerOptions();
					markerOptions.position(latLng);
					markerOptions.icon(BitmapDescriptorFactory.fromAsset("gm_res/images/map_slicing_94.png.png"));
					markerOptions.anchor(0.5f, 1.0f);
					markerOptions.title("myLongClickSelectedLocations(" + latLng.latitude + ", " + latLng.longitude + ")");
					baiduLongClickMarkers.add((com.baidu.mapapi.map.Marker) baiduMap.addOverlay(markerOptions));
				}
			}
		}
	}

	private synchronized void clearLongClickGoogle()
	{
		for (int i = 0; i < googleLongClickMarkers.size(); i++)
		{
			googleLongClickMarkers.get(i).remove();
		}
		googleLongClickMarkers.clear();
	}

	/**
	 * Google counterpart of drawLongClickBaidu.
	 */
	private synchronized void drawLongClickGoogle()
	{
		if (null != googleMap)
		{
			FragmentActivity activity = getActivity();
			if (activity != null)
			{
				clearLongClickGoogle();
				for (LatLng latLng : googleLongClickLatLngs)
				{
					com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
					markerOptions.position(latLng);
					markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromAsset("gm_res/images/map_slicing_94.png.png"));
					markerOptions.anchor(0.5f, 1.0f);
					markerOptions.title("myLongClickSelectedLocations(" + latLng.latitude + ", " + latLng.longitude + ")");
					googleLongClickMarkers.add(googleMap.addMarker(markerOptions));
				}
			}
		}
	}

	/**
	 * Both back ends share initMapsView; the web map gets there through onPageReady once the page
	 * has loaded.
	 */
	private void resetMapsFromView(View v)
	{
		initMapsView(v);
	}

	private void resetGoogleMapsFromView(View v)
	{
		initMapsView(v);
	}

	final String blankUrl = "about:blank";

	/**
	 * Loads the page from the app's assets through the android_asset file path; webReady stays
	 * false until the page reports that it has loaded.
	 */
	private void loadWebMap()
	{
		FragmentActivity context = getActivity();
		if (context != null)
		{
			String index = "/android_asset/gm_res/html/index.html";
			webView.loadUrl("file://" + index);
			webReady = false;
		}
	}

	/**
	 * Exposes WebAppInterface to the page as the global object Android, so the page's scripts can
	 * call its annotated methods. The two clients handle page events.
	 */
	private void setupWebView(FragmentActivity activity, View v)
	{
		if (webView != null)
		{
			webView.getSettings().setJavaScriptEnabled(true);
			webView.addJavascriptInterface(new MapsFragment.WebAppInterface(this, activity), "Android");
			webView.setWebViewClient(new MapWebViewClient(this, activity, v));
			webView.setWebChromeClient(new MapWebChromeClient(this));
		}
	}

	/**
	 * Opens at zoom 14 on the Baidu start position; initMapsView then moves to the saved position
	 * and zoom. Rotation gestures and the built-in controls are off, and the SDK's own location
	 * layer is disabled because markers are drawn here. setupMapListeners later sets
	 * BaiduMapStatusListener through the same status setter.
	 */
	private void setupBaiduMap(final FragmentActivity activity)
	{
		if (null != baiduMapView)
		{
			baiduMap = baiduMapView.getMap();
			if (baiduMap != null)
			{
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(LocationsManager.initLatlngAmap, 14));
				// 获取并设置其他属性
				UiSettings settings = baiduMap.getUiSettings();
				settings.setAllGesturesEnabled(true);
				// 设置俯仰角效果
				settings.setOverlookingGesturesEnabled(true);
				// 禁止手势旋转
				settings.setRotateGesturesEnabled(false);
				// 隐藏指南针
				settings.setCompassEnabled(false);
				// 隐藏百度的缩放按钮
				baiduMapView.showZoomControls(false);
				// 隐藏百度的缩放比例尺
				baiduMapView.showScaleControl(false);
				
				settings.setZoomGesturesEnabled(true);
				// 普通地图
				baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
				// 是否显示建筑物
				baiduMap.setBuildingsEnabled(false);
				// 关闭热力图
				baiduMap.setBaiduHeatMapEnabled(false);
				baiduMap.setTrafficEnabled(false);
				// 不显示系统定位图层，使用自定义定位
				baiduMap.setMyLocationEnabled(false);
				baiduMap.setOnMapStatusChangeListener(new BaiduRotationListener(this));

				baiduMap.setOnMapDoubleClickListener(new BaiduDoubleClickListener(this, activity));
				baiduMap.setOnMapClickListener(new BaiduMapClickListener(this, activity));

				// 设置标记拖动
				baiduMap.setOnMarkerClickListener(new BaiduMarkerClickListener(this));
				baiduMap.setOnMarkerDragListener(new BaiduMarkerDragListener(this, activity));
			}
		}
	}
	
	private void onLayoutDone() 
	{
		
	}

	/**
	 * Opens at zoom 14 on the start position and records the camera bearing. Rotation gestures and
	 * the built-in buttons are off. setupMapListeners later sets GoogleCameraMoveListener through
	 * the same camera setter.
	 */
	private synchronized void setupGoogleMap(final FragmentActivity activity)
	{
		if (googleMap != null)
		{
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LocationsManager.initLatlng, 14));
			com.google.android.gms.maps.UiSettings settings = googleMap.getUiSettings();
			settings.setAllGesturesEnabled(true);
			settings.setTiltGesturesEnabled(true);
			settings.setRotateGesturesEnabled(false);
			// 隐藏定位按钮
			settings.setMyLocationButtonEnabled(false);
			// 隐藏系统的指南针
			settings.setCompassEnabled(false);
			// 隐藏缩放按钮
			settings.setZoomControlsEnabled(false);
			
			settings.setZoomGesturesEnabled(true);
			
			googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			bearing = googleMap.getCameraPosition().bearing;
			googleMap.setOnCameraChangeListener(new GoogleBearingListener(this));

			googleMap.setOnMapClickListener(new GoogleMapClickListener(this, activity));

			// 设置标记拖动
			googleMap.setOnMarkerClickListener(new GoogleMarkerClickListener(this));
			googleMap.setOnMarkerDragListener(new GoogleMarkerDragListener(this, activity));
		}
	}

	/**
	 * Order: leave editing, apply the saved rotation, zoom, centre and map type (each also stored
	 * back to MapsManager), draw the phone and UAV, attach the camera listeners once the moves are
	 * done, then redraw all views.
	 */
	private void initMapsView(View v)
	{
		FragmentActivity activity = getActivity();
		if (activity != null)
		{
			setLineDotMode(0);
			setRotateEnabled(MapsManager.getInstance().getInitRotate(activity), activity);
			zoomMap(MapsManager.getInstance().getInitZoom(activity), activity);
			moveToLatLng(MapsManager.getInstance().getInitLatlng(activity), activity);
			switchMapType2(MapsManager.getInstance().getInitMapType(activity), activity);
			showMyCurrentLocation(activity);
			UavManager.FlyParams flyParams = UavManager.getInstance().getFlyParams();
			showMyUavLocation(true, flyParams.getMyUav(activity), activity, computeFlyDirection(flyParams));
			setupMapListeners(activity);
			refreshViews(v);
		}
	}
	
	/**
	 * The web branch registers the page's idle, click and long-press handlers through JavaScript;
	 * the long press fires after 300 ms. These scripts are dropped if the page is not ready.
	 */
	private void setupMapListeners(FragmentActivity activity)
	{
		if (null != activity)
		{
			if (LocationsManager.getInstance().useAmap(activity))
			{
				if (null != baiduMap && mapType == MapType.MAP_TYPE_AMAP)
				{
					baiduMap.setOnMapStatusChangeListener(new BaiduMapStatusListener(this, activity));
				}
			}
			else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
			{
				if (null != googleMap && mapType == MapType.MAP_TYPE_GOOGLE)
				{
					googleMap.setOnCameraChangeListener(new GoogleCameraMoveListener(this, activity));
				}
			}
			else
			{
				evalJavascript(String.format("google.maps.event.addListener(map, 'idle', onidle);"));
				evalJavascript(String.format("google.maps.event.addListener(map, 'click', function(e) {click(e.latLng);});"));
				evalJavascript(String.format("new LongPress(map, 300);google.maps.event.addListener(map, 'longpress', function(e) {longClick(e.latLng);});"));
			}
		}
	}

	// Entry point for the map camera listeners outside this package
	public static void saveInitPositionOf(MapsFragment fragment, LatLng latLng, float zoom, FragmentActivity activity)
	{
		// Lets the camera listeners save the position and zoom the map was moved to.
		fragment.saveInitPosition(latLng, zoom, activity);
	}

	/**
	 * A null position or activity saves nothing; the position and zoom are stored separately.
	 */
	private void saveInitPosition(LatLng latLng, float zoom, FragmentActivity activity)
	{
		if (null != activity && latLng != null)
		{
			MapsManager.getInstance().setInitLatlng(latLng, activity, false);
			MapsManager.getInstance().setInitZoom(zoom, activity, false);
		}
	}

	/**
	 * The position is stored first, so it is kept even when no map is ready. Baidu re-centres at
	 * its current zoom, Google jumps without changing the zoom, and the web page gets setCenter.
	 */
	private void moveToLatLng(LatLng s, FragmentActivity activity)
	{
		if (null != activity)
		{
			MapsManager.getInstance().setInitLatlng(s, activity, false);
			
			if (LocationsManager.getInstance().useAmap(activity))
			{
				if (null != baiduMap && mapType == MapType.MAP_TYPE_AMAP)
				{
					com.baidu.mapapi.model.LatLng l = new com.baidu.mapapi.model.LatLng(s.latitude, s.longitude);
					baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(l, baiduMap.getMapStatus().zoom));
				}
			}
			else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
			{
				if (null != googleMap && mapType == MapType.MAP_TYPE_GOOGLE)
				{
					googleMap.moveCamera(CameraUpdateFactory.newLatLng(s));
				}
			}
			else
			{
				evalJavascript(String.format("map.setCenter({lat: %s, lng: %s});", String.valueOf(s.latitude), String.valueOf(s.longitude)));
			}
		}
	}

	/**
	 * The type is a GoogleMap constant and is stored as such. Baidu has only normal and satellite
	 * here, so SATELLITE and HYBRID both become Baidu satellite and any other value becomes
	 * normal. The web page gets the matching MapTypeId name, ROADMAP by default.
	 */
	private void switchMapType2(int type, FragmentActivity activity)
	{
		if (null != activity)
		{
			MapsManager.getInstance().setInitMapType(type, activity, false);
			
			if (LocationsManager.getInstance().useAmap(activity))
			{
				if (null != baiduMap && mapType == MapType.MAP_TYPE_AMAP)
				{
					int t = BaiduMap.MAP_TYPE_NORMAL;
					switch (type)
					{
						case GoogleMap.MAP_TYPE_SATELLITE:
						case GoogleMap.MAP_TYPE_HYBRID:
							t = BaiduMap.MAP_TYPE_SATELLITE;
							break;
						default:
							t = BaiduMap.MAP_TYPE_NORMAL;
							break;
					}
					baiduMap.setMapType(t);
				}
			}
			else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
			{
				if (null != googleMap && mapType == MapType.MAP_TYPE_GOOGLE)
				{
					googleMap.setMapType(type);
				}
			}
			else
			{
				String typeId = "ROADMAP";
				switch (type)
				{
				case GoogleMap.MAP_TYPE_SATELLITE:
					typeId = "SATELLITE";
					break;
				case GoogleMap.MAP_TYPE_TERRAIN:
					typeId = "TERRAIN";
					break;
				case GoogleMap.MAP_TYPE_HYBRID:
					typeId = "HYBRID";
					break;
				default:
					break;
				}
				evalJavascript(String.format("map.setMapTypeId(google.maps.MapTypeId.%s);", typeId));
			}
		}
	}

	/**
	 * Maps the live map type back to a GoogleMap constant. Baidu satellite reports SATELLITE, so a
	 * stored HYBRID reads back as SATELLITE. The web map always reports NORMAL.
	 */
	private int getMapTypeValue(FragmentActivity activity)
	{
		int mapType = GoogleMap.MAP_TYPE_NORMAL;
		if (null != activity)
		{
			if (LocationsManager.getInstance().useAmap(activity))
			{
				if (null != baiduMap && this.mapType == MapType.MAP_TYPE_AMAP)
				{
					int t = baiduMap.getMapType();
					switch (t)
					{
						case BaiduMap.MAP_TYPE_SATELLITE:
							mapType = GoogleMap.MAP_TYPE_SATELLITE;
							break;
						default:
							break;
					}
				}
			}
			else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
			{
				if (null != googleMap && this.mapType == MapType.MAP_TYPE_GOOGLE)
				{
					mapType = googleMap.getMapType();
				}
			}
		}
		return mapType;
	}

	/**
	 * Stores the setting and turns the native rotation gestures on only when enabled is false.
	 * Turning rotation off resets the offset to 0, and applyRotation then turns the map to the
	 * offset and redraws the UAV.
	 */
	private void setRotateEnabled(boolean enabled, FragmentActivity activity)
	{
		if (null != activity)
		{
			MapsManager.getInstance().setInitRotate(enabled, activity, false);
			this.initRotate = enabled;
			if (LocationsManager.getInstance().useAmap(activity))
			{
				if (null != baiduMap && mapType == MapType.MAP_TYPE_AMAP)
				{
					baiduMap.getUiSettings().setRotateGesturesEnabled(!enabled);
				}
			}
			else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
			{
				if (null != googleMap && mapType == MapType.MAP_TYPE_GOOGLE)
				{
					googleMap.getUiSettings().setRotateGesturesEnabled(!enabled);
				}
			}
			
			if (!enabled)
			{
				rotateOffset = 0;
			}
			applyRotation(rotateOffset, activity, true);
		}
	}

	/**
	 * Builds a new camera state from the current target and zoom with the new angle; Baidu
	 * animates, Google jumps. Tilt is not copied for Google, so the builder's default tilt
	 * applies.
	 */
	private void rotateBaiduMap(float slant, FragmentActivity activity)
	{
		if (null != activity)
		{
			if (LocationsManager.getInstance().useAmap(activity))
			{
				if (null != baiduMap && mapType == MapType.MAP_TYPE_AMAP)
				{
					com.baidu.mapapi.map.MapStatus l = baiduMap.getMapStatus();
					// 已有的地图状转成新的地图状态
					MapStatus r = new MapStatus.Builder().rotate(slant).target(l.target).zoom(l.zoom).build();
					// 重新定位地图
					baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(r));
				}
			}
			else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
			{
				if (null != googleMap &&  mapType == MapType.MAP_TYPE_GOOGLE)
				{
					com.google.android.gms.maps.model.CameraPosition l = googleMap.getCameraPosition();
					// 已有的地图状转成新的地图状态
					CameraPosition r = CameraPosition.builder().bearing(slant).target(l.target).zoom(l.zoom).build();
					// 重新定位地图
					googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(r));
				}
			}
		}
	}

	/**
	 * Stores the zoom and applies it; the web page gets it as a float string such as
	 * map.setZoom(15.0).
	 */
	private void zoomMap(float zoom, FragmentActivity activity)
	{
		if (null != activity)
		{
			MapsManager.getInstance().setInitZoom(zoom, activity, false);
			
			if (LocationsManager.getInstance().useAmap(activity))
			{
				if (null != baiduMap && mapType == MapType.MAP_TYPE_AMAP)
				{
					baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
				}
			}
			else if (GoogleServiceManager.getInstance().hasGooglePlayService(activity))
			{
				if (null != googleMap &&  mapType == MapType.MAP_TYPE_GOOGLE)
				{
					googleMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
				}
			}
			else
			{
				evalJavascript(String.format("map.setZoom(%s);", String.valueOf(zoom)));
			}
		}
	}

	/**
	 * The script runs in the loaded page through a javascript: URL. With no web view, or before
	 * the page is ready, it is dropped without notice.
	 */
	private void evalJavascript(String js)
	{
		if (webView != null && webReady)
		{
			webView.loadUrl("javascript:" + js);
		}
	}

	public int getLineDotMode()
	{
		return lineDotMode;
	}

	/**
	 * Entering mode 1 or 2 first points the confirmed lists at that mode's lists in UavManager and
	 * sends a stop to the UAV; mode 1 also ends height-set mode. Mode 0 keeps the current lists.
	 * The old mode is then saved in previousLineDotMode, and the page is told the new mode and the
	 * height-set flag.
	 */
	public void setLineDotMode(int p)
	{
		if (1 == p)
		{
			confirmedWebWayPoints = UavManager.getInstance().myConfirmedWayPointsValuesWeb;
			confirmedGooglePoints = UavManager.getInstance().myConfirmedWayPointsValues;
			confirmedBaiduPoints = UavManager.getInstance().myConfirmedWayPointsValuesAmap;
			stopLineDotMode(getActivity(), getView(), false, false, true);
			setLineDotHeightSetEnabled(false);
		}
		else if (2 == p)
		{
			confirmedWebWayPoints = UavManager.getInstance().myConfirmedZhidianWayPointsValuesWeb;
			confirmedGooglePoints = UavManager.getInstance().myConfirmedZhidianWayPointsValues;
			confirmedBaiduPoints = UavManager.getInstance().myConfirmedZhidianWayPointsValuesAmap;
			stopLineDotMode(getActivity(), getView(), false, false, true);
		}
		 
		previousLineDotMode = lineDotMode;
		lineDotMode = p;
		sendLineDotMode();
		sendLineDotHeightSetEnabled();
	}

	private void sendLineDotMode()
	{
		evalJavascript(String.format("setLineDotMode(%s)", String.valueOf(lineDotMode)));
	}

	private void sendLineDotHeightSetEnabled()
	{
		evalJavascript(String.format("setLineDotHeightSetEnabled(%b)", lineDotHeightSetEnabled));
	}
	/**
	 * Reset to 0 when an upload starts.
	 */
	public int uploadIndex = 0;
	public int uploadCount = 0;

	/**
	 * Bridge object the page reaches as Android. The annotated methods are called on a WebView
	 * background thread, so each one posts its work to the UI thread with runOnUiThread.
	 */
	public static class WebAppInterface {
			public final MapsFragment mapsFragment;
			public FragmentActivity activity;

			WebAppInterface(MapsFragment mapsFragment, FragmentActivity c) {
				this.mapsFragment = mapsFragment;
				this.activity = c;
			}

			/**
			 * Expects JSON with lat and lng keys. Malformed JSON is logged and gives null; a
			 * missing key gives NaN through optDouble.
			 */
			private LatLng parseLatLng(String latlngStr) {
				LatLng latLng = null;
				try {
					JSONObject object = new JSONObject(latlngStr);
					double lat = object.optDouble("lat");
					double lng = object.optDouble("lng");
					latLng = new LatLng(lat, lng);
				} catch (JSONException e) {
					if (UtilsDebug.debugExp) {
						e.printStackTrace();
					}
				}
				return latLng;
			}

			/**
			 * Reports the map at rest. A zoom of 0, or a position of exactly 0,0, is ignored;
			 * anything else is handed to WebAppZoomRunnable.
			 */
			@JavascriptInterface
			public void idle(String latlngStr, float zoom) {
				if (activity != null) {
					LatLng latLng = parseLatLng(latlngStr);
					if (0.0f != zoom && latLng != null
							&& (0 != latLng.latitude || 0 != latLng.longitude)) {
						// must trigger from UI thread
						activity.runOnUiThread(new WebAppZoomRunnable(this, latLng,
								zoom));
					}
				}
			}

			/**
			 * The page reports that its way points were dragged; WebAppRefreshRunnable handles it
			 * on the UI thread.
			 */
			@JavascriptInterface
			public void moveMyWayPoints() {
				if (activity != null) {
					activity.runOnUiThread(new WebAppRefreshRunnable(this));
				}
			}

			/**
			 * A point the page asks to add goes to WebAppMoveRunnable on the UI thread; an
			 * unreadable position is dropped.
			 */
			@JavascriptInterface
			public void add(String latlngStr) {
				if (activity != null) {
					LatLng latLng = parseLatLng(latlngStr);
					if (latLng != null) {
						// must trigger from UI thread
						activity.runOnUiThread(new WebAppMoveRunnable(this, latLng));
					}

				}
			}

			/**
			 * A page click goes to WebAppCenterRunnable on the UI thread.
			 */
			@JavascriptInterface
			public void click(String latlngStr) {
				if (activity != null) {
					LatLng latLng = parseLatLng(latlngStr);
					if (latLng != null) {
						// must trigger from UI thread
						activity.runOnUiThread(new WebAppCenterRunnable(this,
								latLng));
					}
				}
			}

			/**
			 * The page asks to edit a point's height; WebAppGotoHeightRunnable opens the dialog on
			 * the UI thread.
			 */
			@JavascriptInterface
			public void mapsMiddleWayPointsHeight(String latlngStr) {
				if (activity != null) {
					LatLng latLng = parseLatLng(latlngStr);
					if (latLng != null) {
						// must trigger from UI thread
						activity.runOnUiThread(new WebAppGotoHeightRunnable(this,
								latLng));
					}
				}
			}

			/**
			 * The page asks to delete a point; WebAppGotoDeleteRunnable opens the confirm dialog
			 * on the UI thread.
			 */
			@JavascriptInterface
			public void mapsMiddleWayPointsDelete(String latlngStr) {
				if (activity != null) {
					LatLng latLng = parseLatLng(latlngStr);
					if (latLng != null) {
						// must trigger from UI thread
						activity.runOnUiThread(new WebAppGotoDeleteRunnable(this,
								latLng));
					}
				}
			}
		}

	/**
	 * Planned or confirmed point: the parent FlyWayPointUp supplies latLng, latLngAmap, height and
	 * index. Only the coordinate field of the back end in use is set.
	 */
	public final static class WayPoint extends UavManager.FlyCommandUpRequest.FlyWayPointUp {

			/**
			 * Set once the UAV has acknowledged this point; the confirmed markers show it.
			 */
			public boolean upLoadedSuccess;

			public WayPoint(Context context) {
				super(context);
			}

			/**
			 * Appends without checking for duplicates; callers run contains first.
			 */
			public static void add(ArrayList<WayPoint> wayPoints,
					LatLng latLng,
					com.baidu.mapapi.model.LatLng latlngAmap, Context context) {
				WayPoint wayPoint = new WayPoint(context);
				wayPoint.latLng = latLng;
				wayPoint.latLngAmap = latlngAmap;
				wayPoints.add(wayPoint);
			}

			/**
			 * A Google coordinate matches by LatLng.equals and a Baidu coordinate through
			 * baiduLatLngEquals; a match on either counts.
			 */
			public static boolean contains(ArrayList<WayPoint> wayPoints,
					LatLng latLng,
					com.baidu.mapapi.model.LatLng latlngAmap) {
				boolean exist = false;
				if (latLng != null) {
					for (WayPoint p : wayPoints) {
						if (latLng.equals(p.latLng)) {
							exist = true;
							break;
						}
					}
				}

				if (!exist && latlngAmap != null) {
					for (WayPoint p : wayPoints) {
						if (baiduLatLngEquals(latlngAmap, p.latLngAmap)) {
							exist = true;
							break;
						}
					}
				}

				return exist;

			}

			/**
			 * Removes every match and returns how many. The i-- after each removal checks the
			 * element that moved into that slot, e.g. removing A from [A, B, A] leaves [B] and
			 * returns 2.
			 */
			public static int remove(ArrayList<WayPoint> wayPoints,
					LatLng latLng,
					com.baidu.mapapi.model.LatLng latlngAmap) {
				int removed = 0;
				if (latLng != null) {
					for (int i = 0; i < wayPoints.size(); i++) {
						if (latLng.equals(wayPoints.get(i).latLng)) {
							wayPoints.remove(i);
							i--;
							removed++;
						}
					}
				}

				if (latlngAmap != null) {
					for (int i = 0; i < wayPoints.size(); i++) {
						WayPoint p = wayPoints.get(i);
						if (baiduLatLngEquals(latlngAmap, p.latLngAmap)) {
							wayPoints.remove(i);
							i--;
							removed++;
						}
					}
				}

				return removed;
			}

			/**
			 * Compares the two toString forms, ignoring case. A null on either side gives false,
			 * so two nulls do not count as equal.
			 */
			public static boolean baiduLatLngEquals(
					com.baidu.mapapi.model.LatLng lhs,
					com.baidu.mapapi.model.LatLng rhs) {
				boolean ret = false;
				if (lhs != null && rhs != null) {
					ret = lhs.toString().equalsIgnoreCase(rhs.toString());
				}

				return ret;
			}
		}
}
