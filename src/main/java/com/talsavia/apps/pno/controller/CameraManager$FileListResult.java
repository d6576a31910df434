package com.talsavia.apps.pno.controller;

import android.text.TextUtils;

import com.talsavia.apps.hc.util.UtilsJson$JsonBase;
import com.talsavia.apps.hc.util.UtilsXmlPull;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public final class CameraManager$FileListResult extends UtilsJson$JsonBase {
	public ArrayList<CameraManager$FileListItemResult> itemResults = new ArrayList<CameraManager$FileListItemResult>();

	/**
	 * Adds the sizes of all items. Any exception from a list that changes during the loop is
	 * swallowed, so the sum may be partial.
	 */
	public long getTotalSize() {
		long size = 0;
		final int total = itemResults.size();
		for (int i = 0; i < total; i++) {
			try {
				size += (i < total ? itemResults.get(i).size : 0);
			} catch (Exception e) {
			}
		}
		return size;
	}

	/**
	 * Clears the old list first, so a null reply yields an empty list.
	 */
	public synchronized CameraManager$FileListResult parseXml(final String xml) {
		itemResults.clear();
		if (xml != null) {
			final XmlPullParser parser = UtilsXmlPull.newXmlPullParser(xml);
			if (parser != null) {
				// 只抓取文件
				String file = UtilsXmlPull.getXmlTagText(parser, CameraManager$Keys.File.name());
				while (!TextUtils.isEmpty(file)) {
					final CameraManager$FileListItemResult item = new CameraManager$FileListItemResult().parseXml(file);
					// Keeps only entries whose attribute equals the archive flag exactly.
					// Directories, and archive entries that carry other flags as well, are
					// skipped.
					if (item.attr == CameraManager$FileListItemResult.FS_ATTRIB_ACHIEVE) {
						itemResults.add(item);
					}
					file = UtilsXmlPull.getXmlTagText(parser, CameraManager$Keys.File.name());
				}
			}
		}
		return this;
	}

	@Override
	public synchronized boolean equals(Object o) {
		if (o instanceof CameraManager$FileListResult && ((CameraManager$FileListResult) o).itemResults.size() == itemResults.size()) {
			for (int i = 0; i < itemResults.size(); i++) {
				if (!itemResults.get(i).equals(((CameraManager$FileListResult) o).itemResults.get(i))) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

}
