/*
 * Base for service clients: it builds the URL prefix for a service path and keeps the Android
 * context, debug flag and an optional session. Each constructor chains to the one taking context,
 * debug and path. Debug mode uses a fixed host, while release mode reads the pno.service.url
 * system property and falls back to a default host.
 */
package com.calnolix.oopass.core;

import android.content.Context;

public class OoPassClient {
	/**
	 * Both branches end with servicePath followed by a slash, so endpoint names can be appended
	 * without a separator.
	 */
	protected final String WEB_SERVICE_URL_PREFIX;
	
	protected Context mContext;
	protected final boolean mDebug;
	protected OoPassSession mSession;
	
	public OoPassClient(Context context, String servicePath) {
		this(context, false, servicePath);
	}
	
	public OoPassClient(Context context, boolean debug, String servicePath) {
		mDebug = debug;
		mContext = context;
		if (debug) {
			/** Server URL Prefix for debugging  */
			WEB_SERVICE_URL_PREFIX = "http://203.0.113.10:8080/" + servicePath + "/";
		} else {
			/** Server URL Prefix for release */
			WEB_SERVICE_URL_PREFIX = System.getProperty("pno.service.url", "http://service.example/") + servicePath + "/";
		}
	}
	
	public OoPassClient(Context context, OoPassSession session, String servicePath) {
		this(context, session, false, servicePath);
	}
	
	/**
	 * The chained constructor sets the prefix and debug flag first; the session is assigned after
	 * that and can be replaced later through setSession.
	 */
	public OoPassClient(Context context, OoPassSession session, boolean debug, String servicePath) {
		this(context, debug, servicePath);
		mSession = session;
	}
	
	public void setSession(OoPassSession session) {
		mSession = session;
	}
	
	public OoPassSession getSession() {
		return mSession;
	}
}
