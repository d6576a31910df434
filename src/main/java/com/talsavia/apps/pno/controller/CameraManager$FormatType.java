package com.talsavia.apps.pno.controller;

public enum CameraManager$FormatType {

	/**
	 * The order is not the code order: SDCARD is 1 and FLASH is 0.
	 */
	SDCARD(1), FLASH(0),;

	private final int value;

	private CameraManager$FormatType(int v) {
		value = v;
	}

	public int getValue() {
		return value;
	}

	/**
	 * 获取枚举对象
	 */
	public static CameraManager$FormatType valueOf(final Integer intValue) {
		for (CameraManager$FormatType value : CameraManager$FormatType.values()) {
			if (value.getValue() == intValue) {
				return value;
			}
		}
		return FLASH;
	}
}
