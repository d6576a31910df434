// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView: the view holding a BaiduMap. It draws
// no tiles; it turns the user's touches into the map's taps, double taps, marker drags and pans.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.SDKInitializer;

public final class MapView extends View {
	private BaiduMap map = new BaiduMap();
	private final GestureDetector gestures;
	private boolean resumed;
	boolean zoomControlsShown = true;
	boolean scaleControlShown = true;
	private Marker pressedMarker;
	private boolean draggingMarker;
	private boolean panning;
	private float downX, downY, lastX, lastY;

	public MapView(Context context) {
		super(context);
		// the real SDK fails the same way
		if (SDKInitializer.getContext() == null)
			throw new IllegalStateException("SDKInitializer.initialize(Context) must be called before a MapView is made");
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (map != null) map.tap(MapView.this, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (map != null) map.doubleTap(MapView.this, e.getX(), e.getY());
				return true;
			}
		});
		gestures.setIsLongpressEnabled(false);
	}

	/** The map, or null after onDestroy. */
	public final BaiduMap getMap() {
		return map;
	}

	/**
	 * Only lets touches through; nothing is rendered or resumed, unlike the SDK's MapView.
	 */
	public final void onResume() {
		resumed = true;
	}

	public final void onPause() {
		resumed = false;
	}

	public final void onDestroy() {
		resumed = false;
		if (map != null) map.clear();
		map = null;
	}

	/**
	 * Only records the flag; this view shows no zoom buttons, unlike the SDK's.
	 */
	public final void showZoomControls(boolean show) {
		zoomControlsShown = show;
	}

	public final void showScaleControl(boolean show) {
		scaleControlShown = show;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (map == null || !resumed) return false;
		gestures.onTouchEvent(event);
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = lastY = y;
			pressedMarker = map.draggableMarkerAt(this, x, y);
			draggingMarker = false;
			panning = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pressedMarker != null && !draggingMarker
					&& event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout()) {
				draggingMarker = true;
				map.dragStart(pressedMarker);
			}
			if (draggingMarker) {
				map.drag(this, pressedMarker, x, y);
			} else if (panning || Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				panning = true;
				map.pan(this, x - lastX, y - lastY);
			}
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			if (draggingMarker) map.dragEnd(pressedMarker);
			// fall through
		case MotionEvent.ACTION_CANCEL:
			pressedMarker = null;
			draggingMarker = false;
			panning = false;
			break;
		// A second finger does nothing here, while the SDK's map zooms and rotates on pinch
		// gestures.
		default:
			break;
		}
		return true;
	}
}
