// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.PolylineOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
	List<LatLng> points;
	int color = 0xff000000;
	int width = 5;
	int zIndex;

	/** Like the real SDK: at least 2 points, none null. */
	public PolylineOptions points(List<LatLng> points) {
		if (points == null) throw new IllegalArgumentException("points list can not be null");
		if (points.size() < 2) throw new IllegalArgumentException("points count can not less than 2");
		if (points.contains(null)) throw new IllegalArgumentException("points list can not contains null");
		this.points = new ArrayList<LatLng>(points);
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions width(int width) {
		this.width = width;
		return this;
	}

	public PolylineOptions zIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	@Override
	Overlay create(List<Overlay> owner) {
		return new Polyline(this, owner);
	}
}
