package com.talsavia.apps.pno.controller;

public enum CameraManager$CyclicRec {

	MOVIE_CYCLICREC_OFF(0),
	MOVIE_CYCLICREC_3MIN(1),
	MOVIE_CYCLICREC_5MIN(2),
	MOVIE_CYCLICREC_10MIN(3),
	MOVIE_CYCLICREC_ID_MAX(4),;

	private final int value;

	private CameraManager$CyclicRec(int v) {
		value = v;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Returns a segment length in milliseconds. For example, MOVIE_CYCLICREC_5MIN gives 300000.
	 * OFF and ID_MAX return fileSize unchanged.
	 */
	public long getCylicTime(long fileSize) {
		long cylicTime = fileSize;
		switch (CameraManager$CyclicRec.valueOf(value)) {
		case MOVIE_CYCLICREC_3MIN:
			cylicTime = 3 * 60 * 1000;
			break;
		case MOVIE_CYCLICREC_5MIN:
			cylicTime = 5 * 60 * 1000;
			break;
		case MOVIE_CYCLICREC_10MIN:
			cylicTime = 10 * 60 * 1000;
			break;
		default:
			break;
		}
		return cylicTime;
	}

	/**
	 * 获取枚举对象
	 */
	public static CameraManager$CyclicRec valueOf(final Integer intValue) {
		for (CameraManager$CyclicRec value : CameraManager$CyclicRec.values()) {
			if (value.getValue() == intValue) {
				return value;
			}
		}
		return MOVIE_CYCLICREC_OFF;
	}
}
