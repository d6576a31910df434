package com.talsavia.apps.pno.controller;

public enum CameraManager$FolderSort {

	SORT_TIME(0), SORT_NAME(1), SORT_SIZE(2),;

	private final int value;

	private CameraManager$FolderSort(int v) {
		value = v;
	}

	public int getValue() {
		return value;
	}

	/**
	 * 获取枚举对象
	 */
	public static CameraManager$FolderSort valueOf(final Integer intValue) {
		for (CameraManager$FolderSort value : CameraManager$FolderSort.values()) {
			if (value.getValue() == intValue) {
				return value;
			}
		}
		return SORT_TIME;
	}
}
