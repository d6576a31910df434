package com.calnolix.oopass.core.utilities;

public class ByteUtilities {
	/**
	 * Lower-case hex, two digits per byte (an MD5 digest gives 32 characters).
	 */
	public static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// The & 0xF drops the sign bits of negative bytes, so the byte 0xAB gives "ab".
			sb.append(Character.forDigit((b >> 4) & 0xF, 16));
			sb.append(Character.forDigit(b & 0xF, 16));
		}
		return sb.toString();
	}
}
