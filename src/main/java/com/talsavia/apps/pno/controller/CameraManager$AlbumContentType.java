package com.talsavia.apps.pno.controller;

/**
 * Source of an album listing. The numeric value is the wire code, and valueOf(Integer) maps it
 * back.
 */
public enum CameraManager$AlbumContentType {

	TYPE_SDCARD(0), TYPE_LOCAL(1),;

	private final int value;

	private CameraManager$AlbumContentType(int v) {
		value = v;
	}

	public int getValue() {
		return value;
	}

	/**
	 * 获取枚举对象
	 */
	public static CameraManager$AlbumContentType valueOf(final Integer intValue) {
		for (CameraManager$AlbumContentType value : CameraManager$AlbumContentType.values()) {
			if (value.getValue() == intValue) {
				return value;
			}
		}
		return TYPE_SDCARD;
	}
}
