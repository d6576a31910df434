// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Unlike the SDK's Polyline, this one has no public getters or setters.
 */
public final class Polyline extends Overlay {
	final List<LatLng> points;
	final int color;
	final int width;
	final int zIndex;

	Polyline(PolylineOptions options, List<Overlay> owner) {
		super(owner);
		this.points = options.points;
		this.color = options.color;
		this.width = options.width;
		this.zIndex = options.zIndex;
	}
}
