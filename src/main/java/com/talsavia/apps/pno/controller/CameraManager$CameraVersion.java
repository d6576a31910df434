package com.talsavia.apps.pno.controller;

import android.text.TextUtils;

import com.talsavia.apps.hc.util.UtilsXmlPull;

import org.xmlpull.v1.XmlPullParser;

public class CameraManager$CameraVersion {
	String version;

	/**
	 * Clears the previous version before parsing, so a null or unparsable reply leaves the object
	 * invalid rather than stale.
	 */
	public CameraManager$CameraVersion parseXmlAndReset(String xml) {
		version = null;
		if (xml != null) {
			final XmlPullParser parser = UtilsXmlPull.newXmlPullParser(xml);
			if (parser != null) {
				version = UtilsXmlPull.getXmlTagText(parser, CameraManager$Keys.String.name());
			}
		}
		return this;
	}

	@Override
	public String toString() {
		return String.valueOf(version);
	}

	public boolean valid() {
		return !TextUtils.isEmpty(version);
	}

	/**
	 * Matches the "UG3310" prefix in any letter case, so "ug3310x" passes.
	 */
	public boolean isGoPro() {
		return !TextUtils.isEmpty(version)
				&& (version.startsWith("UG3310") || version.startsWith("ug3310") || version.startsWith("Ug3310") || version
						.startsWith("uG3310"));
	}
}
