// Stand-in for the Baidu map SDK's com.baidu.mapapi.model.LatLng: a point in degrees (Baidu BD-09 or
// whatever datum the caller uses). Like the real class it has no equals; callers compare toString().
package com.baidu.mapapi.model;

public final class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		return "latitude: " + latitude + ", longitude: " + longitude;
	}
}
