// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer. Like the real SDK, a MapView can
// only be made after initialize(Context) has been called.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
	private static Context appContext;

	private SDKInitializer() {
	}

	public static void initialize(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/** The context given to initialize, or null before it. */
	public static Context getContext() {
		return appContext;
	}
}
