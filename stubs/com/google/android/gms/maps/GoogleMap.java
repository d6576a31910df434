// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap. No tiles are drawn: the map keeps
// what the app sets (markers, polylines, camera, map type, listeners) and answers the user's touches
// on its view (SupportMapFragment) as the real map does: a tap on a marker goes to the marker click
// listener, a tap elsewhere to the map click listener (with the point under the finger, in Web
// Mercator at the camera's zoom and bearing), a long press and move on a draggable marker drags it,
// and a finger drag pans the camera. Each camera move is reported to the camera change listener
// afterwards on the main thread.
package com.google.android.gms.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_TERRAIN = 3;
	public static final int MAP_TYPE_HYBRID = 4;

	/** Touch radius around a marker's point, in dp. */
	private static final float MARKER_HIT_DP = 24f;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private final UiSettings uiSettings = new UiSettings();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), CameraUpdate.MIN_ZOOM, 0f, 0f);
	private int mapType = MAP_TYPE_NORMAL;
	private boolean cameraChangePending;
	private OnCameraChangeListener cameraChangeListener;
	private OnMapClickListener mapClickListener;
	private OnMarkerClickListener markerClickListener;
	private OnMarkerDragListener markerDragListener;

	// touch state
	private Marker pressedMarker;
	private boolean draggingMarker;
	private boolean panning;
	private float downX, downY, lastX, lastY;

	GoogleMap() {
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMarkerDragListener {
		void onMarkerDragStart(Marker marker);

		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options, markers);
		markers.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options, polylines);
		polylines.add(polyline);
		return polyline;
	}

	/** Removes all markers and polylines. */
	public void clear() {
		markers.clear();
		polylines.clear();
	}

	public void moveCamera(CameraUpdate update) {
		camera = update.apply(camera);
		cameraMoved();
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public int getMapType() {
		return mapType;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		markerDragListener = listener;
	}

	/** Like the real map, the listener hears of a move once the camera has settled, on the main thread. */
	private void cameraMoved() {
		if (cameraChangePending) return;
		cameraChangePending = true;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				cameraChangePending = false;
				if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
			}
		});
	}

	/** Touches on the map's view (SupportMapFragment). */
	boolean onTouch(View view, MotionEvent event) {
		// Only one finger is followed: unlike the real map, pinch and double-tap zoom, rotation
		// and tilt gestures do nothing here.
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = lastY = y;
			pressedMarker = markerAt(view, x, y);
			draggingMarker = false;
			panning = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pressedMarker != null && pressedMarker.isDraggable() && !draggingMarker
					&& event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout()) {
				draggingMarker = true;
				if (markerDragListener != null) markerDragListener.onMarkerDragStart(pressedMarker);
			}
			if (draggingMarker) {
				pressedMarker.setPosition(fromScreen(view, x, y));
				if (markerDragListener != null) markerDragListener.onMarkerDrag(pressedMarker);
			} else if (uiSettings.scrollGestures && (panning || Math.hypot(x - downX, y - downY) > slop(view))) {
				panning = true;
				// the point under the finger stays under it
				PointF c = toScreen(view, camera.target);
				LatLng target = fromScreen(view, c.x - (x - lastX), c.y - (y - lastY));
				camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
				cameraMoved();
			}
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			if (draggingMarker) {
				if (markerDragListener != null) markerDragListener.onMarkerDragEnd(pressedMarker);
			} else if (!panning) {
				tap(view, x, y);
			}
			pressedMarker = null;
			draggingMarker = false;
			panning = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			pressedMarker = null;
			draggingMarker = false;
			panning = false;
			break;
		default:
			break;
		}
		return true;
	}

	private void tap(View view, float x, float y) {
		Marker marker = markerAt(view, x, y);
		if (marker != null) {
			// unless the listener consumes the click, the real map centres the marker
			if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
				// No info window is opened, though the real map shows the marker's by default when
				// the click is not consumed.
				moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
			}
		} else if (mapClickListener != null) {
			mapClickListener.onMapClick(fromScreen(view, x, y));
		}
	}

	private static float slop(View view) {
		return ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
	}

	/** The topmost (last added) marker within reach of the point, or null. */
	private Marker markerAt(View view, float x, float y) {
		// A fixed circle around the point stands in for the real map's hit test on the marker's
		// icon.
		float reach = MARKER_HIT_DP * view.getResources().getDisplayMetrics().density;
		for (int i = markers.size() - 1; i >= 0; i--) {
			Marker m = markers.get(i);
			if (m.getPosition() == null) continue;
			PointF p = toScreen(view, m.getPosition());
			if (Math.hypot(p.x - x, p.y - y) <= reach) return m;
		}
		return null;
	}

	// Web Mercator: at zoom z the world is 256 * 2^z dp wide; the camera target is the view's centre
	// and the bearing turns the map clockwise.

	private double scale(View view) {
		return 256.0 * Math.pow(2, camera.zoom) * view.getResources().getDisplayMetrics().density;
	}

	private static double worldX(LatLng p) {
		return (p.longitude + 180.0) / 360.0;
	}

	private static double worldY(LatLng p) {
		double s = Math.sin(Math.toRadians(p.latitude));
		return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
	}

	/**
	 * Tilt is ignored in both directions here, whereas the real projection accounts for it.
	 */
	LatLng fromScreen(View view, float x, float y) {
		double b = Math.toRadians(camera.bearing), scale = scale(view);
		double dx = x - view.getWidth() / 2.0, dy = y - view.getHeight() / 2.0;
		double wx = worldX(camera.target) + (dx * Math.cos(b) - dy * Math.sin(b)) / scale;
		double wy = worldY(camera.target) + (dx * Math.sin(b) + dy * Math.cos(b)) / scale;
		return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy)))), wx * 360.0 - 180.0);
	}

	PointF toScreen(View view, LatLng p) {
		double b = Math.toRadians(camera.bearing), scale = scale(view);
		double wx = (worldX(p) - worldX(camera.target)) * scale, wy = (worldY(p) - worldY(camera.target)) * scale;
		return new PointF((float) (view.getWidth() / 2.0 + wx * Math.cos(b) + wy * Math.sin(b)),
				(float) (view.getHeight() / 2.0 - wx * Math.sin(b) + wy * Math.cos(b)));
	}
}
