// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.geocode.GeoCodeResult (an address looked
// up as a point). The app only reverse-geocodes, so the stand-in GeoCoder never makes one; the type is
// what the app's listener names.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
	private GeoCodeResult() {
	}
}
