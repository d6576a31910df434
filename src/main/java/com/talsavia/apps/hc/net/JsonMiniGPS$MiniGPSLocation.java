package com.talsavia.apps.hc.net;

public class JsonMiniGPS$MiniGPSLocation {
	final JsonMiniGPS   gps;
	private String latitude;

	public JsonMiniGPS$MiniGPSLocation(final JsonMiniGPS gps) {
		this.gps = gps;
		this.latitude = null;
		this.longitude = null;
		this.address = null;
	}

	public String getLatitude() {
		return this.latitude;
	}

	public void setLatitude(final String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return this.longitude;
	}

	public void setLongitude(final String longitude) {
		this.longitude = longitude;
	}

	private String longitude;

	public JsonMiniGPS$MiniGPSAddress getAddress() {
		return this.address;
	}

	public void setAddress(final JsonMiniGPS$MiniGPSAddress address) {
		this.address = address;
	}

	private JsonMiniGPS$MiniGPSAddress address;

}
