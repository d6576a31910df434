package com.talsavia.apps.pno.controller;

/**
 * Command codes for the camera's HTTP interface. Their groups by thousand are photo, movie, system
 * and playback.
 */
public final class CameraManager$Command {
	public static final int WIFIAPP_CMD_RECORD = 2001;
	public static final int WIFIAPP_CMD_CAPTURE = 1001;
	public static final int WIFIAPP_CMD_CAPTURESIZE = 1002;
	public static final int WIFIAPP_CMD_FREE_PIC_NUM = 1003;
	public static final int WIFIAPP_CMD_CAPTURE_FORMAT = 1020;
	public static final int WIFIAPP_CMD_MOVIE_ANTI_FLICKER = 3080;
	public static final int WIFIAPP_CMD_MOVIE_REC_SIZE = 2002;
	public static final int WIFIAPP_CMD_CYCLIC_REC = 2003;
	public static final int WIFIAPP_CMD_MOVIE_HDR = 2004;
	public static final int WIFIAPP_CMD_MOVIE_EV = 2005;
	public static final int WIFIAPP_CMD_MOTION_DET = 2006;
	public static final int WIFIAPP_CMD_MOVIE_AUDIO = 2007;
	public static final int WIFIAPP_CMD_DATEIMPRINT = 2008;
	public static final int WIFIAPP_CMD_MAX_RECORD_TIME = 2009;
	public static final int WIFIAPP_CMD_MOVIE_LIVEVIEW_SIZE = 2010;
	public static final int WIFIAPP_CMD_MOVIE_GSENSOR_SENS = 2011;
	public static final int WIFIAPP_CMD_SET_AUTO_RECORDING = 2012;
	public static final int WIFIAPP_CMD_MOVIE_REC_BITRATE = 2013;
	public static final int WIFIAPP_CMD_MOVIE_LIVEVIEW_BITRATE = 2014;
	public static final int WIFIAPP_CMD_MOVIE_LIVEVIEW_START = 2015;
	public static final int WIFIAPP_CMD_MOVIE_RECORDING_TIME = 2016;
	public static final int WIFIAPP_CMD_CAPTURE_WHILE_RECORDING = 2017;
	public static final int WIFIAPP_CMD_MOVIE_ISO = 2030;
	public static final int WIFIAPP_CMD_MOVIE_D_ZOOM = 2031;
	public static final int WIFIAPP_CMD_MOVIE_WB = 2032;
	public static final int WIFIAPP_CMD_MOVIE_SHARPNESS = 2033;
	public static final int WIFIAPP_CMD_MOVIE_METERING = 2034;
	public static final int WIFIAPP_CMD_MODECHANGE = 3001;
	public static final int WIFIAPP_CMD_QUERY = 3002;
	public static final int WIFIAPP_CMD_SET_SSID = 3003;
	public static final int WIFIAPP_CMD_SET_PASSPHRASE = 3004;
	public static final int WIFIAPP_CMD_SET_DATE = 3005;
	public static final int WIFIAPP_CMD_SET_TIME = 3006;
	public static final int WIFIAPP_CMD_POWEROFF = 3007;
	public static final int WIFIAPP_CMD_LANGUAGE = 3008;
	public static final int WIFIAPP_CMD_TVFORMAT = 3009;
	public static final int WIFIAPP_CMD_FORMAT = 3010;
	public static final int WIFIAPP_CMD_SYSRESET = 3011;
	public static final int WIFIAPP_CMD_VERSION = 3012;
	public static final int WIFIAPP_CMD_FWUPDATE = 3013;
	public static final int WIFIAPP_CMD_QUERY_CUR_STATUS = 3014;
	public static final int WIFIAPP_CMD_FILELIST = 3015;
	public static final int WIFIAPP_CMD_HEARTBEAT = 3016;
	public static final int WIFIAPP_CMD_DISK_FREE_SPACE = 3017;
	public static final int WIFIAPP_CMD_RECONNECT_WIFI = 3018;
	public static final int WIFIAPP_CMD_GET_BATTERY = 3019;
	public static final int WIFIAPP_CMD_NOTIFY_STATUS = 3020;
	public static final int WIFIAPP_CMD_SAVE_MENUINFO = 3021;
	public static final int WIFIAPP_CMD_THUMB = 4001;
	public static final int WIFIAPP_CMD_SCREEN = 4002;
	public static final int WIFIAPP_CMD_DELETE_ONE = 4003;
	public static final int WIFIAPP_CMD_DELETE_ALL = 4004;

	/**
	 * Every URL targets the same fixed camera host with custom=1. The code goes in cmd, and any
	 * argument goes in par or str.
	 */
	public static final String getWifiAppCommand(int cmd) {
		return String.format("http://192.168.1.254/?custom=1&cmd=%d", cmd);
	}

	public static final String getWifiAppParCommand(int cmd, int par) {
		return String.format("http://192.168.1.254/?custom=1&cmd=%d&par=%d", cmd, par);
	}

	/**
	 * The path is inserted as is, without URL encoding, so callers must pass an already usable
	 * string.
	 */
	public static final String getWifiAppFileStrCommand(int cmd, String path) {
		return String.format("http://192.168.1.254/?custom=1&cmd=%d&str=%s", cmd, path);
	}

	/**
	 * Here the path becomes the URL path itself, so it must start with "/". For example,
	 * "/DCIM/a.jpg" with cmd 4001 gives "...254/DCIM/a.jpg?custom=1&cmd=4001".
	 */
	public static final String getWifiAppFileCommandPlayback(int cmd, String path) {
		return String.format("http://192.168.1.254%s?custom=1&cmd=%d", path, cmd);
	}

	public static final String getWifiAppFileCommandPlaybackRaw(String path) {
		return String.format("http://192.168.1.254%s", path);
	}
}
