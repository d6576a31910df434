package com.talsavia.apps.pno.controller;

public enum CameraManager$Exposure {

	EXPOSURE_P_20(0),
	EXPOSURE_P_16(1),
	EXPOSURE_P_13(2),
	EXPOSURE_P_10(3),
	EXPOSURE_P_06(4),
	EXPOSURE_P_03(5),
	EXPOSURE_P_00(6),
	EXPOSURE_N_03(7),
	EXPOSURE_N_06(8),
	EXPOSURE_N_10(9),
	EXPOSURE_N_13(10),
	EXPOSURE_N_16(11),
	EXPOSURE_N_20(12),;

	private final int value;

	private CameraManager$Exposure(int v) {
		value = v;
	}

	public int getValue() {
		return value;
	}

	/**
	 * 获取枚举对象
	 */
	public static CameraManager$Exposure valueOf(final Integer intValue) {
		for (CameraManager$Exposure value : CameraManager$Exposure.values()) {
			if (value.getValue() == intValue) {
				return value;
			}
		}
		return EXPOSURE_P_00;
	}
}
