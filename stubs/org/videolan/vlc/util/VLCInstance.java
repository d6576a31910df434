// Stand-in for VLC's org.videolan.vlc.util.VLCInstance: the one LibVLC player and its settings.
package org.videolan.vlc.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.videolan.libvlc.LibVLC;

public final class VLCInstance {
	private VLCInstance() {
	}

	/** The player, made on first use. */
	public static LibVLC get() {
		return LibVLC.getInstance();
	}

	/** Re-initialises the player: playback ends, the settings stay. */
	public static void restart(Context context) {
		LibVLC.getInstance().restart();
	}

	/** The stand-in player needs no native code, so every CPU will do. */
	public static boolean testCompatibleCPU(Context context) {
		return true;
	}

	/** Applies the player settings kept in the preferences (the network caching, in ms). */
	public static void updateLibVlcSettings(SharedPreferences pref) {
		LibVLC.getInstance().setNetworkCaching(pref.getInt("network_caching_value", LibVLC.caching));
	}
}
