// Stand-in for VLC's org.videolan.libvlc.LibVlcUtil (Android version checks).
package org.videolan.libvlc;

import android.os.Build;

public final class LibVlcUtil {
	private LibVlcUtil() {
	}

	public static boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
