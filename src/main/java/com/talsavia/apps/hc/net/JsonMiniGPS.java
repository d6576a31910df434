/*
 * Holds a parsed location reply in plain Java objects: the outer object carries an access token
 * and one MiniGPSLocation, which carries latitude, longitude and one MiniGPSAddress. Each level
 * starts with every field null and is filled only through its setters, so readers must null-check
 * each step from the outer object down to an address field.
 */
package com.talsavia.apps.hc.net;

public class JsonMiniGPS {

	/**
	 * Null until setAccess_token is called; the accessor pair uses the underscore spelling while
	 * the field does not.
	 */
	private String accessToken = null;

	public String getAccess_token() {
		return this.accessToken;
	}

	public void setAccess_token(String access_token) {
		this.accessToken = access_token;
	}

	private JsonMiniGPS.MiniGPSLocation location = null;

	public JsonMiniGPS.MiniGPSLocation getLocation() {
		return this.location;
	}

	public void setLocation(JsonMiniGPS.MiniGPSLocation location) {
		this.location = location;
	}

	/**
	 * Every address part is kept as a string and left null by the constructor, so an absent part
	 * reads back as null rather than as an empty string.
	 */
	public static class MiniGPSAddress {
		/**
		 * Owner passed at construction; the nested classes are static, so this is their only link
		 * back to the outer object.
		 */
		final JsonMiniGPS   gps;
		private String city;
		private String country;
		private String country_code;
		private String county;
		private String postal_code;
		private String region;
		private String street;
		private String street_number;

		public MiniGPSAddress(final JsonMiniGPS gps) {
			this.gps = gps;
			this.city = null;
			this.country = null;
			this.country_code = null;
			this.county = null;
			this.postal_code = null;
			this.region = null;
			this.street = null;
			this.street_number = null;
		}

		public String getCity() {
			return this.city;
		}

		public void setCity(final String city) {
			this.city = city;
		}

		public String getCountry() {
			return this.country;
		}

		public void setCountry(final String country) {
			this.country = country;
		}

		public String getCountry_code() {
			return this.country_code;
		}

		public void setCountry_code(final String country_code) {
			this.country_code = country_code;
		}

		public String getCounty() {
			return this.county;
		}

		public void setCounty(final String county) {
			this.county = county;
		}

		public String getPostal_code() {
			return this.postal_code;
		}

		public void setPostal_code(final String postal_code) {
			this.postal_code = postal_code;
		}

		public String getRegion() {
			return this.region;
		}

		public void setRegion(final String region) {
			this.region = region;
		}

		public String getStreet() {
			return this.street;
		}

		public void setStreet(final String street) {
			this.street = street;
		}

		public String getStreet_number() {
			return this.street_number;
		}

		public void setStreet_number(final String street_number) {
			this.street_number = street_number;
		}

	}

	/**
	 * Latitude and longitude are stored as strings exactly as set, so any numeric parsing or range
	 * check happens in the caller.
	 */
	public static class MiniGPSLocation {
		final JsonMiniGPS   gps;
		private String latitude;

		public MiniGPSLocation(final JsonMiniGPS gps) {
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

		public JsonMiniGPS.MiniGPSAddress getAddress() {
			return this.address;
		}

		public void setAddress(final JsonMiniGPS.MiniGPSAddress address) {
			this.address = address;
		}

		private JsonMiniGPS.MiniGPSAddress address;

	}
}
