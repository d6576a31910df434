// Stand-in for Google Maps' com.google.android.gms.maps.UiSettings: which controls and gestures the map offers.
// The stand-in map honours the scroll gesture (panning); the other switches are only kept.
package com.google.android.gms.maps;

public final class UiSettings {
	boolean scrollGestures = true;
	boolean zoomGestures = true;
	boolean tiltGestures = true;
	boolean rotateGestures = true;
	boolean zoomControls = true;
	boolean compass = true;
	boolean myLocationButton = true;

	UiSettings() {
	}

	public void setAllGesturesEnabled(boolean enabled) {
		scrollGestures = enabled;
		zoomGestures = enabled;
		tiltGestures = enabled;
		rotateGestures = enabled;
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGestures = enabled;
	}

	public void setTiltGesturesEnabled(boolean enabled) {
		tiltGestures = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGestures = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControls = enabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compass = enabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButton = enabled;
	}
}
