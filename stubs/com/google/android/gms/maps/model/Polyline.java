// Stand-in for Google Maps' com.google.android.gms.maps.model.Polyline: a line the map keeps until removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
	private final List<Polyline> owner;
	final List<LatLng> points;
	final int color;
	final float width;
	final float zIndex;

	/** Made by GoogleMap.addPolyline; owner is the map's polyline list. */
	public Polyline(PolylineOptions options, List<Polyline> owner) {
		this.owner = owner;
		this.points = new ArrayList<LatLng>(options.points);
		this.color = options.color;
		this.width = options.width;
		this.zIndex = options.zIndex;
	}

	public void remove() {
		owner.remove(this);
	}
}
