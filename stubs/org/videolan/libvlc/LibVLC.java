// Stand-in for VLC's org.videolan.libvlc.LibVLC (the player). Nothing is fetched, demuxed or decoded:
// the player keeps the media (MRL), the caching options and the play state (playing, paused, stopped,
// time, length, position) and raises the events LibVLC raises, through EventHandler: Playing, Paused,
// Stopped, TimeChanged and PositionChanged (every 250 ms while playing) and EncounteredError for a
// local file that does not exist. The length of a media is unknown without demuxing (0, as for a live
// stream) unless the system property "vlc.media.length" gives it in ms; the time runs on and EndReached
// never comes. The video output's size is a setting: with the
// system property "vlc.video.size" = "WIDTHxHEIGHT", the attached IVideoPlayer is told that layout
// (setSurfaceLayout) once a media plays on an attached surface, as LibVLC's video output does.
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Surface;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class LibVLC {
	public static final String VIDEO_SIZE_PROPERTY = "vlc.video.size";
	public static final String MEDIA_LENGTH_PROPERTY = "vlc.media.length";
	private static final long TICK_MS = 250;

	/** Network caching in ms, as last set with setCachingOptions. */
	public static int caching;

	private static LibVLC instance;

	private String mrl;
	private boolean playing;
	private long timeBase;
	private long playingSince;
	private Timer ticker;
	private Surface surface;
	private IVideoPlayer videoPlayer;
	private int hardwareAcceleration = -1;
	private boolean frameSkip;
	private int networkCaching;
	private boolean cacheWhileDisableHd;
	private int windowWidth, windowHeight;

	private LibVLC() {
	}

	public static synchronized LibVLC getInstance() {
		if (instance == null) instance = new LibVLC();
		return instance;
	}

	public static void setCachingOptions(int cachingMs) {
		caching = cachingMs;
	}

	/** A local path as a file:// MRL. */
	public static String PathToURI(String path) {
		return "file://" + Uri.encode(new File(path).getAbsolutePath(), "/");
	}

	/** No thumbnail without decoding. */
	public byte[] getThumbnail(String mrl, int width, int height) {
		return null;
	}

	/** No track information without demuxing. */
	public TrackInfo[] readTracksInfo(String mrl) {
		return null;
	}

	public synchronized void playMRL(String mrl) {
		stopPlayback();
		this.mrl = mrl;
		this.timeBase = 0;
		Uri uri = Uri.parse(mrl);
		if ("file".equals(uri.getScheme()) && (uri.getPath() == null || !new File(uri.getPath()).isFile())) {
			event(EventHandler.MediaPlayerEncounteredError);
			return;
		}
		startPlayback();
	}

	public synchronized void play() {
		if (mrl != null && !playing) startPlayback();
	}

	public synchronized void pause() {
		if (!playing) return;
		timeBase = getTime();
		playing = false;
		stopTicker();
		event(EventHandler.MediaPlayerPaused);
	}

	public synchronized void stop() {
		if (mrl == null) return;
		stopPlayback();
		event(EventHandler.MediaPlayerStopped);
	}

	public synchronized boolean isPlaying() {
		return playing;
	}

	/** The media last given to playMRL (for tests: what the player was told to play). */
	public synchronized String getMrl() {
		return mrl;
	}

	public synchronized long getTime() {
		return timeBase + (playing ? SystemClock.uptimeMillis() - playingSince : 0);
	}

	public synchronized void setTime(long time) {
		if (mrl == null) return;
		timeBase = Math.max(0, time);
		playingSince = SystemClock.uptimeMillis();
		timeEvents();
	}

	/** Unknown without demuxing (0), unless the setting "vlc.media.length" (ms) gives it. */
	public long getLength() {
		return Long.getLong(MEDIA_LENGTH_PROPERTY, 0L);
	}

	public synchronized void attachSurface(Surface surface, IVideoPlayer videoPlayer) {
		this.surface = surface;
		this.videoPlayer = videoPlayer;
		if (playing) videoOutput();
	}

	public synchronized void detachSurface() {
		surface = null;
		videoPlayer = null;
	}

	/**
	 * These settings, like frame skip and window size, are only kept (getHardwareAcceleration
	 * gives back this one): playback here never changes with them, whereas LibVLC applies them
	 * when it starts its decoders and video output.
	 */
	public synchronized void setHardwareAcceleration(int hardwareAcceleration) {
		this.hardwareAcceleration = hardwareAcceleration;
	}

	public synchronized void setFrameSkip(boolean frameSkip) {
		this.frameSkip = frameSkip;
	}

	public synchronized void setNetworkCaching(int networkCaching) {
		this.networkCaching = networkCaching;
	}

	public synchronized void setEnableCacheWhileDisableHd(boolean enable) {
		this.cacheWhileDisableHd = enable;
	}

	/** As last set: -1 automatic, 0 off. */
	public synchronized int getHardwareAcceleration() {
		return hardwareAcceleration;
	}

	public synchronized boolean isCacheWhileDisableHd() {
		return cacheWhileDisableHd;
	}

	/** The stand-in renders into no surface of its own, so the compat path is never used. */
	public boolean useCompatSurface() {
		return false;
	}

	public synchronized void setWindowSize(int width, int height) {
		windowWidth = width;
		windowHeight = height;
	}

	/** Like re-initialising LibVLC: playback ends, the settings stay. */
	public synchronized void restart() {
		stopPlayback();
		mrl = null;
	}

	private void startPlayback() {
		playing = true;
		playingSince = SystemClock.uptimeMillis();
		event(EventHandler.MediaPlayerPlaying);
		videoOutput();
		ticker = new Timer("LibVLC events", true);
		ticker.schedule(new TimerTask() {
			@Override
			public void run() {
				synchronized (LibVLC.this) {
					if (playing) timeEvents();
				}
			}
		}, TICK_MS, TICK_MS);
	}

	private void stopPlayback() {
		playing = false;
		timeBase = 0;
		stopTicker();
	}

	private void stopTicker() {
		if (ticker != null) ticker.cancel();
		ticker = null;
	}

	private void timeEvents() {
		Bundle b = new Bundle();
		b.putLong("data", getTime());
		EventHandler.getInstance().callback(EventHandler.MediaPlayerTimeChanged, b);
		b = new Bundle();
		// the position is the time's share of the length, which is unknown
		b.putFloat("data", 0f);
		EventHandler.getInstance().callback(EventHandler.MediaPlayerPositionChanged, b);
	}

	private void event(int event) {
		EventHandler.getInstance().callback(event, new Bundle());
	}

	/** The video output starts: the app's video view is told the video's layout, when it is known. */
	private void videoOutput() {
		if (surface == null || videoPlayer == null) return;
		String size = System.getProperty(VIDEO_SIZE_PROPERTY);
		if (size == null || !size.matches("\\d+x\\d+")) return;
		int w = Integer.parseInt(size.substring(0, size.indexOf('x')));
		int h = Integer.parseInt(size.substring(size.indexOf('x') + 1));
		Bundle b = new Bundle();
		b.putInt("data", 1);
		EventHandler.getInstance().callback(EventHandler.MediaPlayerVout, b);
		videoPlayer.setSurfaceLayout(w, h, w, h, 1, 1);
	}
}
