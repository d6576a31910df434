// Stand-in for the Baidu map SDK's com.baidu.mapapi.utils.CoordinateConverter: converts a GPS (WGS-84)
// or COMMON (GCJ-02) point to Baidu's BD-09, with the app's own UtilsMaps.Transform formulas.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;
import com.talsavia.apps.hc.util.UtilsMaps;

public class CoordinateConverter {
	public enum CoordType {
		GPS,
		COMMON
	}

	private CoordType from;
	private LatLng coord;

	public CoordinateConverter from(CoordType from) {
		this.from = from;
		return this;
	}

	public CoordinateConverter coord(LatLng coord) {
		this.coord = coord;
		return this;
	}

	/** The point in BD-09, or null when no point or source type was given (as the real SDK). */
	public LatLng convert() {
		if (coord == null || from == null) return null;
		UtilsMaps.Transform transform = new UtilsMaps.Transform();
		UtilsMaps.PointLatLng gcj = from == CoordType.GPS
				? transform.transformWGS2GCJ(coord.latitude, coord.longitude)
				: new UtilsMaps.PointLatLng(coord.latitude, coord.longitude);
		UtilsMaps.PointLatLng bd = transform.transfromGcj2Bd(gcj);
		return new LatLng(bd.lat, bd.lng);
	}
}
