package com.talsavia.apps.pno.controller;

import com.talsavia.apps.hc.util.UtilsString;
import com.talsavia.apps.hc.util.UtilsXmlPull;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * Maps command codes to the last status reported for them. All access locks on statusMap.
 */
public class CameraManager$CurrentStatus {

	HashMap<Integer, Integer> statusMap = new HashMap<Integer, Integer>();

	/**
	 * The map is cleared first, so a null or unparsable reply leaves it empty.
	 */
	public CameraManager$CurrentStatus parseXml(String xml) {
		synchronized (statusMap) {
			statusMap.clear();
			if (xml != null) {
				final XmlPullParser parser = UtilsXmlPull.newXmlPullParser(xml);
				if (parser != null) {
					Integer cmd = UtilsXmlPull.getXmlTagTextAsInteger(parser, CameraManager$Keys.Cmd.name());
					// Cmd and Status tags are read in pairs until a Cmd value that is not positive
					// ends the loop. The value is unboxed, so a null result would throw.
					while (cmd > 0) {
						statusMap.put(cmd, UtilsXmlPull.getXmlTagTextAsInteger(parser, CameraManager$Keys.Status.name()));
						cmd = UtilsXmlPull.getXmlTagTextAsInteger(parser, CameraManager$Keys.Cmd.name());
					}
				}
			}
		}
		return this;
	}

	@Override
	public String toString() {
		final HashMap<String, String> map = new HashMap<String, String>();
		synchronized (statusMap) {
			synchronized (statusMap) {
				for (Integer key : statusMap.keySet()) {
					map.put(key.toString(), statusMap.get(key).toString());
				}
			}
		}
		return UtilsString.serialHashMap(map);
	}

	/**
	 * Inverse of toString. Keys and values must parse as integers, or Integer.valueOf throws after
	 * the map has already been cleared.
	 */
	public CameraManager$CurrentStatus fromString(String str) {
		synchronized (statusMap) {
			statusMap.clear();
			final HashMap<String, String> map = UtilsString.deSerialHashMap(str);
			for (String key : map.keySet()) {
				statusMap.put(Integer.valueOf(key), Integer.valueOf(map.get(key)));
			}
		}
		return this;
	}

	/**
	 * Unknown commands return CMD_MYERROR instead of null.
	 */
	public Integer getStatus(Integer cmd) {
		synchronized (statusMap) {
			if (statusMap.containsKey(cmd)) {
				return statusMap.get(cmd);
			}
		}
		return CameraManager$ErrorStatus.CMD_MYERROR;
	}

	/**
	 * Copies the entries out of obj, so later changes to obj do not show here. Passing null simply
	 * empties this map.
	 */
	public CameraManager$CurrentStatus reset(CameraManager$CurrentStatus obj) {
		synchronized (statusMap) {
			statusMap.clear();
			if (obj != null) {
				statusMap.putAll(obj.statusMap);
			}
		}
		return this;
	}

	/**
	 * Treated as loaded only when the capture-size status is present.
	 */
	public boolean valid() {
		return getStatus(CameraManager$Command.WIFIAPP_CMD_CAPTURESIZE) != CameraManager$ErrorStatus.CMD_MYERROR;
	}
}
