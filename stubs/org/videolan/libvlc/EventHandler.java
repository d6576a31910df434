// Stand-in for VLC's org.videolan.libvlc.EventHandler: hands the player's events to the registered
// Handlers, each as a Message whose data Bundle holds the event code under "event".
package org.videolan.libvlc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class EventHandler {
	public static final int MediaPlayerPlaying = 0x104;
	public static final int MediaPlayerPaused = 0x105;
	public static final int MediaPlayerStopped = 0x106;
	public static final int MediaPlayerEncounteredError = 0x10a;
	public static final int MediaPlayerTimeChanged = 0x10b;
	public static final int MediaPlayerPositionChanged = 0x10c;
	public static final int MediaPlayerVout = 0x112;

	private static final EventHandler instance = new EventHandler();
	private final ArrayList<Handler> handlers = new ArrayList<Handler>();

	private EventHandler() {
	}

	public static EventHandler getInstance() {
		return instance;
	}

	public synchronized void addHandler(Handler handler) {
		if (!handlers.contains(handler)) handlers.add(handler);
	}

	public synchronized void removeHandler(Handler handler) {
		handlers.remove(handler);
	}

	/** Called by the player for each event. */
	public synchronized void callback(int event, Bundle b) {
		b.putInt("event", event);
		for (Handler h : handlers) {
			Message msg = Message.obtain();
			msg.setData(new Bundle(b));
			h.sendMessage(msg);
		}
	}
}
