/*
 * Reports whether the device's Build.MODEL equals one of three model strings, ignoring case.
 */
package com.talsavia.apps.hc.ratv;

import android.os.Build;

public class SupportCheckUtils {

	public static boolean isZQ200() {
		return Build.MODEL.equalsIgnoreCase("ZQ200");
	}

	public static boolean isZQ102() {
		return Build.MODEL.equalsIgnoreCase("ZQ102");
	}

	public static boolean isZQ100() {
		return Build.MODEL.equalsIgnoreCase("ZQ100");
	}

}
