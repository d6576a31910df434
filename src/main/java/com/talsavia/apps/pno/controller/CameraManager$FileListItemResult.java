package com.talsavia.apps.pno.controller;

import android.text.TextUtils;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.hc.util.UtilsJson$JsonBase;
import com.talsavia.apps.hc.util.UtilsString;
import com.talsavia.apps.hc.util.UtilsXmlPull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;

public final class CameraManager$FileListItemResult extends UtilsJson$JsonBase {
	/** 显示的名称 */
	public String name;
	/** 文件的路径 */
	public String fPath;
	public String rPath;
	/** 缩略图 */
	public String thumbnail;
	/** 预览图 */
	public String screennail;
	public long size;
	public long timeCode;
	public long time;
	public int attr;
	// --属性
	public final static int FS_ATTRIB_SYSTEM = 0x04; // 系统文件
	public final static int FS_ATTRIB_DIRECTORY = 0x10; // 目录
	public final static int FS_ATTRIB_ACHIEVE = 0x20; // 存档文件
	public final static int FS_ATTRIB_VOLUME = 0x08; // 卷标
	public final static int FS_ATTRIB_HIDDEN = 0x02; // 隐藏文件

	/**
	 * Tags are read in a fixed order from one parser, so this order must follow the order of the
	 * tags in the item.
	 */
	public synchronized CameraManager$FileListItemResult parseXml(final String xml) {
		if (xml != null) {
			final XmlPullParser parser = UtilsXmlPull.newXmlPullParser(xml);
			if (parser != null) {
				name = UtilsXmlPull.getXmlTagText(parser, CameraManager$Keys.NAME.name());
				fPath = UtilsXmlPull.getXmlTagText(parser, CameraManager$Keys.FPATH.name());
				if (!TextUtils.isEmpty(fPath)) {
					// 处理路径
					final String path = fPath.replace("A:", "").replace("\\", "/");
					if (!TextUtils.isEmpty(path)) {
						thumbnail = CameraManager$Command.getWifiAppFileCommandPlayback(CameraManager$Command.WIFIAPP_CMD_THUMB, path);
						screennail = CameraManager$Command.getWifiAppFileCommandPlayback(CameraManager$Command.WIFIAPP_CMD_SCREEN, path);
						rPath = CameraManager$Command.getWifiAppFileCommandPlaybackRaw(path);
					}
				}
				size = UtilsXmlPull.getXmlTagTextAsLong(parser, CameraManager$Keys.SIZE.name());
				timeCode = UtilsXmlPull.getXmlTagTextAsLong(parser, CameraManager$Keys.TIMECODE.name());
				final String strTime = UtilsXmlPull.getXmlTagText(parser, CameraManager$Keys.TIME.name());
				// If the time string does not parse, time keeps its previous value, which is 0 for
				// a new item.
				if (strTime != null) {
					try {
						// Created per call because SimpleDateFormat is not thread-safe. It uses
						// the device's default time zone.
						final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						final Date date = sdf.parse(strTime);
						time = date.getTime();
					} catch (ParseException e) {
						if (UtilsDebug.debugExp) {
							e.printStackTrace();
						}
					}
				}
				attr = UtilsXmlPull.getXmlTagTextAsInteger(parser, CameraManager$Keys.ATTR.name());
			}
		}
		return this;
	}

	@Override
	public synchronized boolean equals(Object o) {
		if (o instanceof CameraManager$FileListItemResult) {
			final CameraManager$FileListItemResult item = (CameraManager$FileListItemResult) o;
			return UtilsString.equals(fPath, item.fPath);
		}
		return false;
	}

}
