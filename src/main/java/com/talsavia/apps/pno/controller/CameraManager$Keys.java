package com.talsavia.apps.pno.controller;

/**
 * XML 标签名
 */
public enum CameraManager$Keys {
	/**
	 * Constant names are used through name() as exact tag names, so renaming one changes which tag
	 * is matched.
	 */
	Cmd,
	String,
	Status,
	Value,
	File,
	NAME,
	FPATH,
	SIZE,
	TIMECODE,
	TIME,
	ATTR,
	FREEPICNUM,
}
