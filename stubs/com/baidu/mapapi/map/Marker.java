// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Unlike the SDK's Marker, apps cannot move or restyle it; only a drag changes position.
 */
public final class Marker extends Overlay {
	private LatLng position;
	final BitmapDescriptor icon;
	final float anchorX;
	final float anchorY;
	private final String title;
	final boolean draggable;
	final float rotate;
	final boolean flat;

	Marker(MarkerOptions options, List<Overlay> owner) {
		super(owner);
		this.position = options.position;
		this.icon = options.icon;
		this.anchorX = options.anchorX;
		this.anchorY = options.anchorY;
		this.title = options.title;
		this.draggable = options.draggable;
		this.rotate = options.rotate;
		this.flat = options.flat;
	}

	public LatLng getPosition() {
		return position;
	}

	/** The map moves a marker while the user drags it. */
	void setPosition(LatLng position) {
		this.position = position;
	}

	public String getTitle() {
		return title;
	}
}
