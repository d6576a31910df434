package com.talsavia.apps.pno.controller;

import android.content.Context;

import com.talsavia.apps.pno.R;

/**
 * The numeric values skip 1, so getValue() is not the ordinal.
 */
public enum MapsManager$FlyGearsMode {
	GEARS_PRIMARY_MODE(0),
	GEARS_INTERMEDIATE_MODE(2),
	GEARS_ADVANCED_MODE(3);
	private final int value;
	private MapsManager$FlyGearsMode(int value) {
		this.value = value;
	}
	public String getString(Context context) {
		String ret;
		switch(this) {
		case GEARS_INTERMEDIATE_MODE:
			ret = context.getString(
					R.string.gesture_controllr_mode_1);
			break;
		case GEARS_ADVANCED_MODE:
			ret = context.getString(
					R.string.gesture_controllr_mode_2);
			break;
		default:
			ret = context.getString(
					R.string.gesture_controllr_mode_0);
			break;
		}
		return ret;
	}
	public int getValue() { return value; }
	/**
	 * Speed per gear: primary 2, intermediate 6, advanced 8.
	 */
	public int getSpeedValue() {
		int ret = 2;
		switch(this) {
		case GEARS_PRIMARY_MODE:
			ret = 2;
			break;
		case GEARS_INTERMEDIATE_MODE:
			ret = 6;
			break;
		case GEARS_ADVANCED_MODE:
			ret = 8;
			break;
		}
		return ret;
	}
	/**
	 * An unknown number maps to GEARS_PRIMARY_MODE. A null argument throws NullPointerException
	 * when it is unboxed for the comparison.
	 */
	public static MapsManager$FlyGearsMode valueOf(Integer value) {
		MapsManager$FlyGearsMode ret = GEARS_PRIMARY_MODE;
		for (MapsManager$FlyGearsMode e : MapsManager$FlyGearsMode.values()) {
			if (e.getValue() == value) {
				ret = e;
				break;
			}
		}
		return ret;
	}
}
