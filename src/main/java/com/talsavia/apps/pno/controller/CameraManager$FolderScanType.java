package com.talsavia.apps.pno.controller;

public enum CameraManager$FolderScanType {

	SCAN_THUMBNAIL(0), SCAN_LIST(1),;

	private final int value;

	private CameraManager$FolderScanType(int v) {
		value = v;
	}

	public int getValue() {
		return value;
	}

	/**
	 * 获取枚举对象
	 */
	public static CameraManager$FolderScanType valueOf(final Integer intValue) {
		for (CameraManager$FolderScanType value : CameraManager$FolderScanType.values()) {
			if (value.getValue() == intValue) {
				return value;
			}
		}
		return SCAN_THUMBNAIL;
	}
}
