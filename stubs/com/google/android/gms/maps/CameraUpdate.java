// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate: a camera move, applied by GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
	static final float MIN_ZOOM = 2f;
	static final float MAX_ZOOM = 21f;

	private final CameraPosition position;
	private final LatLng target;
	private final Float zoom;
	private final float zoomBy;

	CameraUpdate(CameraPosition position, LatLng target, Float zoom, float zoomBy) {
		this.position = position;
		this.target = target;
		this.zoom = zoom;
		this.zoomBy = zoomBy;
	}

	/** The camera after this move, from the camera before it; zoom stays in the map's range. */
	CameraPosition apply(CameraPosition current) {
		CameraPosition p = position != null ? position
				: new CameraPosition(target != null ? target : current.target,
						zoom != null ? zoom : current.zoom + zoomBy, current.tilt, current.bearing);
		return new CameraPosition(p.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, p.zoom)), p.tilt, p.bearing);
	}
}
