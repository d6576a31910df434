package com.talsavia.apps.pno.controller;

/**
 * The values are not contiguous: MODE_6_BACK is 11, so ordinal() cannot stand in for getValue().
 */
public enum MapsManager$FlyMode {
	MODE_2_GESTURE(0), MODE_1_GPS(1),
	MODE_5_WAY_POINTS(2), MODE_8_FLY_HEADLESS(3),
	MODE_3_POINT(4), MODE_6_BACK(11);
	private final int value;
	private MapsManager$FlyMode(int value) {
		this.value = value;
	}
	public int getValue() { return value; }
	/**
	 * An unknown number maps to MODE_1_GPS. A null argument throws NullPointerException on
	 * unboxing.
	 */
	public static MapsManager$FlyMode valueOf(Integer value) {
		MapsManager$FlyMode ret = MODE_1_GPS;
		for (MapsManager$FlyMode e : MapsManager$FlyMode.values()) {
			if (e.getValue() == value) {
				ret = e;
				break;
			}
		}
		return ret;
	}
}
