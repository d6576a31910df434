package com.talsavia.apps.pno.controller;

/**
 * CMD_MYERROR is produced locally for a missing status. The other values are result codes reported
 * for commands, where 0 means success.
 */
public final class CameraManager$ErrorStatus {
	public final static int CMD_MYERROR = -255;
	public static final int WIFIAPP_RET_CMD_NOTFOUND = -256;
	public static final int WIFIAPP_RET_OK = 0;
	public static final int WIFIAPP_RET_NOFILE = -1;
	public static final int WIFIAPP_RET_EXIF_ERR = -2;
	public static final int WIFIAPP_RET_NOBUF = -3;
	public static final int WIFIAPP_RET_FILE_LOCKED = -4;
	public static final int WIFIAPP_RET_FILE_ERROR = -5;
	public static final int WIFIAPP_RET_DELETE_FAILED = -6;
	public static final int WIFIAPP_RET_MOVIE_FULL = -7;
	public static final int WIFIAPP_RET_MOVIE_WR_ERROR = -8;
	public static final int WIFIAPP_RET_MOVIE_SLOW = -9;
	public static final int WIFIAPP_RET_BATTERY_LOW = -10;
	public static final int WIFIAPP_RET_STORAGE_FULL = -11;
	public static final int WIFIAPP_RET_FOLDER_FULL = -12;
	public static final int WIFIAPP_RET_FAIL = -13;
	public static final int WIFIAPP_RET_FW_WRITE_CHK_ERR = -14;
	public static final int WIFIAPP_RET_FW_READ2_ERR = -15;
	public static final int WIFIAPP_RET_FW_WRITE_ERR = -16;
	public static final int WIFIAPP_RET_FW_READ_CHK_ERR = -17;
	public static final int WIFIAPP_RET_FW_READ_ERR = -18;
	public static final int WIFIAPP_RET_FW_INVALID_STG = -19;
	public static final int WIFIAPP_RET_FW_OFFSET = -20;
	public static final int WIFIAPP_RET_PAR_ERR = -21;
}
