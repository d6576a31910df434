package com.talsavia.apps.pno.controller;

public enum CameraManager$Iso {

	ISO_AUTO(0),
	ISO_100(1),
	ISO_200(2),
	ISO_400(3),
	ISO_800(4),
	ISO_1600(5),;

	private final int value;

	private CameraManager$Iso(int v) {
		value = v;
	}

	public int getValue() {
		return value;
	}

	/**
	 * 获取枚举对象
	 */
	public static CameraManager$Iso valueOf(final Integer intValue) {
		for (CameraManager$Iso value : CameraManager$Iso.values()) {
			if (value.getValue() == intValue) {
				return value;
			}
		}
		return ISO_AUTO;
	}
}
