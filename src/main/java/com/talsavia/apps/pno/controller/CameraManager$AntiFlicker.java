package com.talsavia.apps.pno.controller;

public enum CameraManager$AntiFlicker {

	ANTI_FLICKER_50HZ(0), ANTI_FLICKER_60HZ(1),;

	private final int value;

	private CameraManager$AntiFlicker(int v) {
		value = v;
	}

	public int getValue() {
		return value;
	}

	/**
	 * 获取枚举对象
	 */
	public static CameraManager$AntiFlicker valueOf(final Integer intValue) {
		for (CameraManager$AntiFlicker value : CameraManager$AntiFlicker.values()) {
			if (value.getValue() == intValue) {
				return value;
			}
		}
		return ANTI_FLICKER_50HZ;
	}
}
