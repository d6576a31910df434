// Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesUtil.
// Whether Play services are on the phone is a setting here: the system property
// "gms.available" = "true" makes them available; by default they are missing.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
	public static final String AVAILABLE_PROPERTY = "gms.available";

	private GooglePlayServicesUtil() {
	}

	public static int isGooglePlayServicesAvailable(Context context) {
		// The context is ignored; the real call checks the installed app.
		return Boolean.parseBoolean(System.getProperty(AVAILABLE_PROPERTY))
				? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
	}
}
