// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker: a marker the map keeps until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
	private final List<Marker> owner;
	private LatLng position;
	final BitmapDescriptor icon;
	final float anchorU;
	final float anchorV;
	private final String title;
	private final boolean draggable;
	final boolean flat;
	final float rotation;

	/** Made by GoogleMap.addMarker; owner is the map's marker list. */
	public Marker(MarkerOptions options, List<Marker> owner) {
		this.owner = owner;
		this.position = options.position;
		this.icon = options.icon;
		this.anchorU = options.anchorU;
		this.anchorV = options.anchorV;
		this.title = options.title;
		this.draggable = options.draggable;
		this.flat = options.flat;
		this.rotation = options.rotation;
	}

	public LatLng getPosition() {
		return position;
	}

	/** The map moves a marker while the user drags it. */
	public void setPosition(LatLng position) {
		this.position = position;
	}

	public String getTitle() {
		return title;
	}

	public boolean isDraggable() {
		return draggable;
	}

	public void remove() {
		owner.remove(this);
	}
}
