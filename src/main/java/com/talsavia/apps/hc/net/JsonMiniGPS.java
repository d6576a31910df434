package com.talsavia.apps.hc.net;

public class JsonMiniGPS {

	private String accessToken = null;

	public String getAccess_token() {
		return this.accessToken;
	}

	public void setAccess_token(String access_token) {
		this.accessToken = access_token;
	}

	private JsonMiniGPS$MiniGPSLocation location = null;

	public JsonMiniGPS$MiniGPSLocation getLocation() {
		return this.location;
	}

	public void setLocation(JsonMiniGPS$MiniGPSLocation location) {
		this.location = location;
	}

}
