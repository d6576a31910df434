// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapPoi (a tapped point of interest). The
// stand-in map shows no points of interest, so none is ever made; the type is what the app's
// OnMapClickListener names.
package com.baidu.mapapi.map;

public final class MapPoi {
	private MapPoi() {
	}
}
