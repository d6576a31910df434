// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.OverlayOptions: what BaiduMap.addOverlay makes.
package com.baidu.mapapi.map;

import java.util.List;

public abstract class OverlayOptions {
	/** The overlay these options describe, kept in the map's overlay list. */
	abstract Overlay create(List<Overlay> owner);
}
