// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdate: a change of map status,
// applied by BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
	static final float MIN_ZOOM = 3f;
	static final float MAX_ZOOM = 21f;

	private final MapStatus status;
	private final LatLng target;
	private final Float zoom;
	private final float zoomBy;

	MapStatusUpdate(MapStatus status, LatLng target, Float zoom, float zoomBy) {
		this.status = status;
		this.target = target;
		this.zoom = zoom;
		this.zoomBy = zoomBy;
	}

	/** The status after this change; zoom stays in the map's range. */
	MapStatus apply(MapStatus current) {
		MapStatus s = status != null ? status
				: new MapStatus(current.rotate, target != null ? target : current.target,
						zoom != null ? zoom : current.zoom + zoomBy);
		return new MapStatus(s.rotate, s.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, s.zoom)));
	}
}
