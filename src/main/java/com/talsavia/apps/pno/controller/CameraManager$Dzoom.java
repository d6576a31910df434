package com.talsavia.apps.pno.controller;

public enum CameraManager$Dzoom {

	DZOOM_IN(0), DZOOM_OUT(1),;

	private final int value;

	private CameraManager$Dzoom(int v) {
		value = v;
	}

	public int getValue() {
		return value;
	}

	/**
	 * 获取枚举对象
	 */
	public static CameraManager$Dzoom valueOf(final Integer intValue) {
		for (CameraManager$Dzoom value : CameraManager$Dzoom.values()) {
			if (value.getValue() == intValue) {
				return value;
			}
		}
		return DZOOM_IN;
	}
}
