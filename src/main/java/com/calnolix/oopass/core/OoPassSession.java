package com.calnolix.oopass.core;

/**
 * A logged-in user's session as Login returns it: sid goes with every session call, skey keys
 * the request signature.
 */
public class OoPassSession {
	/**
	 * All fields are final with no setters, so a new sid or skey means a new OoPassSession.
	 */
	private final String userId;
	private final String email;
	private final String sid;
	private final String skey;

	/**
	 * Arguments are stored as given, unchecked.
	 */
	public OoPassSession(String userId, String email, String sid, String skey) {
		this.userId = userId;
		this.email = email;
		this.sid = sid;
		this.skey = skey;
	}

	public String getUserId() {
		return userId;
	}

	public String getEmail() {
		return email;
	}

	public String getSid() {
		return sid;
	}

	public String getSkey() {
		return skey;
	}
}
