/*
 * Extends the OoPassErrors code set with product errors, pairing each numeric code with its fixed
 * message string: package lookup failure, invalid device, and a server-issued device ban.
 */
package com.calnolix.oopass.product;

import com.calnolix.oopass.core.OoPassErrors;

/**
 * 定义product错误代码
 *
 */
public class ProductErrors extends OoPassErrors {	
	public static final int PACKAGE_NOT_FOUND_CODE = 180;
	public static final String PACKAGE_NOT_FOOUND_MESSAGE = "package not found";
	
	public static final int INVALID_DEVICE_CODE = 190;
	public static final String INVALID_DEVICE_MESSAGE = "invalid device";
	
	public static final int SERVER_BAN_DEVICE_ERROR_CODE = -1024;
	public static final String SERVER_BAN_DEVICE_ERROR_MESSAGE = "server indicates to ban this deivce";
}
