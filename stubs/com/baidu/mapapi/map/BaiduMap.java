// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap. No tiles are drawn: the map keeps
// what the app sets (overlays, status, map type, layer switches, listeners) and answers the user's
// touches on its MapView as the real map does: a tap on a marker goes to the marker click listener,
// a tap elsewhere to the map click listener (with the point under the finger, in Web Mercator at the
// status's zoom and rotation), a double tap to the double click listener (and zooms in), a long press
// and move on a draggable marker drags it, and a finger drag pans the map. Each status change is
// reported to the status change listener (start, change, finish) afterwards on the main thread.
package com.baidu.mapapi.map;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final UiSettings uiSettings = new UiSettings();
	// the real SDK opens on Beijing at zoom 12
	private MapStatus status = new MapStatus(0f, new LatLng(39.914935, 116.403119), 12f);
	private int mapType = MAP_TYPE_NORMAL;
	boolean buildingsEnabled = true;
	boolean heatMapEnabled;
	boolean trafficEnabled;
	boolean myLocationEnabled;
	private OnMapStatusChangeListener statusChangeListener;
	private OnMapClickListener mapClickListener;
	private OnMapDoubleClickListener mapDoubleClickListener;
	private OnMarkerClickListener markerClickListener;
	private OnMarkerDragListener markerDragListener;

	BaiduMap() {
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapDoubleClickListener {
		void onMapDoubleClick(LatLng point);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMarkerDragListener {
		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);

		void onMarkerDragStart(Marker marker);
	}

	public final Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.create(overlays);
		overlays.add(overlay);
		return overlay;
	}

	/** Removes all overlays. */
	public final void clear() {
		overlays.clear();
	}

	/** The app shows no info window, so there is none to hide. */
	public final void hideInfoWindow() {
	}

	/**
	 * The status changes at once, and start, change and finish are reported together on a later
	 * main-loop turn. The real map animates, reporting change repeatedly as it moves.
	 */
	public final void animateMapStatus(MapStatusUpdate update) {
		setStatus(update.apply(status));
	}

	public final MapStatus getMapStatus() {
		return status;
	}

	public final UiSettings getUiSettings() {
		return uiSettings;
	}

	public final void setMapType(int type) {
		mapType = type;
	}

	public final int getMapType() {
		return mapType;
	}

	public final void setBuildingsEnabled(boolean enabled) {
		buildingsEnabled = enabled;
	}

	public final void setBaiduHeatMapEnabled(boolean enabled) {
		heatMapEnabled = enabled;
	}

	public final void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	public final void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusChangeListener = listener;
	}

	public final void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public final void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
		mapDoubleClickListener = listener;
	}

	public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public final void setOnMarkerDragListener(OnMarkerDragListener listener) {
		markerDragListener = listener;
	}

	private void setStatus(final MapStatus next) {
		final MapStatus previous = status;
		status = next;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (statusChangeListener != null) {
					statusChangeListener.onMapStatusChangeStart(previous);
					statusChangeListener.onMapStatusChange(next);
					statusChangeListener.onMapStatusChangeFinish(next);
				}
			}
		});
	}

	// the user's touches on the MapView

	void tap(View view, float x, float y) {
		Marker marker = markerAt(view, x, y);
		if (marker != null) {
			if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
		} else if (mapClickListener != null) {
			mapClickListener.onMapClick(fromScreen(view, x, y));
		}
	}

	void doubleTap(View view, float x, float y) {
		LatLng point = fromScreen(view, x, y);
		if (mapDoubleClickListener != null) mapDoubleClickListener.onMapDoubleClick(point);
		if (uiSettings.zoomGestures) animateMapStatus(MapStatusUpdateFactory.zoomIn());
	}

	/** The marker that a long press here would drag, or null. */
	Marker draggableMarkerAt(View view, float x, float y) {
		Marker marker = markerAt(view, x, y);
		return marker != null && marker.draggable ? marker : null;
	}

	void dragStart(Marker marker) {
		if (markerDragListener != null) markerDragListener.onMarkerDragStart(marker);
	}

	void drag(View view, Marker marker, float x, float y) {
		marker.setPosition(fromScreen(view, x, y));
		if (markerDragListener != null) markerDragListener.onMarkerDrag(marker);
	}

	void dragEnd(Marker marker) {
		if (markerDragListener != null) markerDragListener.onMarkerDragEnd(marker);
	}

	/** Moves the map with the finger (dx, dy in pixels). */
	void pan(View view, float dx, float dy) {
		if (!uiSettings.scrollGestures) return;
		PointF c = toScreen(view, status.target);
		setStatus(new MapStatus(status.rotate, fromScreen(view, c.x - dx, c.y - dy), status.zoom));
	}

	/** The topmost (last added) marker within reach of the point, or null. */
	private Marker markerAt(View view, float x, float y) {
		float reach = 24f * view.getResources().getDisplayMetrics().density;
		for (int i = overlays.size() - 1; i >= 0; i--) {
			if (!(overlays.get(i) instanceof Marker)) continue;
			Marker m = (Marker) overlays.get(i);
			if (m.getPosition() == null) continue;
			PointF p = toScreen(view, m.getPosition());
			if (Math.hypot(p.x - x, p.y - y) <= reach) return m;
		}
		return null;
	}

	// Web Mercator: at zoom z the world is 256 * 2^z dp wide; the status target is the view's centre
	// and the rotation turns the map clockwise.

	private double scale(View view) {
		return 256.0 * Math.pow(2, status.zoom) * view.getResources().getDisplayMetrics().density;
	}

	private static double worldX(LatLng p) {
		return (p.longitude + 180.0) / 360.0;
	}

	private static double worldY(LatLng p) {
		double s = Math.sin(Math.toRadians(p.latitude));
		return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
	}

	private LatLng fromScreen(View view, float x, float y) {
		double b = Math.toRadians(status.rotate), scale = scale(view);
		double dx = x - view.getWidth() / 2.0, dy = y - view.getHeight() / 2.0;
		double wx = worldX(status.target) + (dx * Math.cos(b) - dy * Math.sin(b)) / scale;
		double wy = worldY(status.target) + (dx * Math.sin(b) + dy * Math.cos(b)) / scale;
		return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy)))), wx * 360.0 - 180.0);
	}

	private PointF toScreen(View view, LatLng p) {
		double b = Math.toRadians(status.rotate), scale = scale(view);
		double wx = (worldX(p) - worldX(status.target)) * scale, wy = (worldY(p) - worldY(status.target)) * scale;
		return new PointF((float) (view.getWidth() / 2.0 + wx * Math.cos(b) + wy * Math.sin(b)),
				(float) (view.getHeight() / 2.0 - wx * Math.sin(b) + wy * Math.cos(b)));
	}
}
