package oc.apps;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util {
	public static final String EMPTY = "";

	/**
	 * The smallest power of two that is at least n (1 for n of 1 or less).
	 */
	public static int nextPowerOf2(int n) {
		int p = 1;
		// The 2^30 cap keeps p from overflowing. For n above 2^30 the result stays 2^30, below n.
		// Example: n = 5 gives 8.
		while (p < n && p < (1 << 30)) {
			p <<= 1;
		}
		return p;
	}

	/**
	 * True when the device has a connected network of any kind.
	 */
	public static boolean IsNetworkAvailable(Context context) {
		// A null context or a missing service gives false.
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo info = cm.getActiveNetworkInfo();
				return info != null && info.isConnected();
			}
		}
		return false;
	}
}
