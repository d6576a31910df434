package com.talsavia.apps.pno.controller;

/**
 * Here the ordinal equals the value, but lookups still go through getValue().
 */
public enum MapsManager$PtzStatus {
	STATUS_NORMAL(0),
	STATUS_NO_PTZ(1),
	STATUS_PTZ_NOT_CONNECTED(2),
	STATUS_NO_CLAMP(3),
	STATUS_OTHER(4);
	private final int value;

	private MapsManager$PtzStatus(int value) {
		this.value = value;
	}
	public int getValue() { return value; }
	/**
	 * An unknown number maps to STATUS_NORMAL. A null argument throws NullPointerException on
	 * unboxing.
	 */
	public static MapsManager$PtzStatus valueOf(Integer value) {
		MapsManager$PtzStatus ret = STATUS_NORMAL;
		for (MapsManager$PtzStatus e : MapsManager$PtzStatus.values()) {
			if (e.getValue() == value) {
				ret = e;
				break;
			}
		}
		return ret;
	}
}
