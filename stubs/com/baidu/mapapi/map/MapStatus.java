// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatus: the map's centre, zoom and rotation.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Unlike the SDK's MapStatus, this one holds no overlook, targetScreen or bound.
 */
public final class MapStatus {
	public final float rotate;
	public final LatLng target;
	public final float zoom;

	MapStatus(float rotate, LatLng target, float zoom) {
		this.rotate = ((rotate % 360f) + 360f) % 360f;
		this.target = target;
		this.zoom = zoom;
	}

	public static final class Builder {
		private float rotate;
		private LatLng target;
		private float zoom;

		public Builder rotate(float rotate) {
			this.rotate = rotate;
			return this;
		}

		public Builder target(LatLng target) {
			this.target = target;
			return this;
		}

		public Builder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		public MapStatus build() {
			return new MapStatus(rotate, target, zoom);
		}
	}
}
