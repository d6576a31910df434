/*
 * Static format checks for account input: a regular expression for email addresses and a length
 * and character rule for passwords.
 */
package com.calnolix.oopass.account.utilities;

import java.util.regex.Pattern;

public class AccountUtilities {
	public static boolean checkEmailFormat(String email) {
		// find() accepts a match anywhere in the text, so extra characters around a valid address
		// still pass.
		return Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*").matcher(email).find();
	}
	
	public static boolean checkPasswordFormat(String password) {
		// Allows 6 to 20 characters that are all letters or digits, with at least one letter;
		// abc123 passes and 123456 fails. A null password throws here.
		if (password.length() < 6 || password.length() > 20) {
			return false;
		}

		boolean hasChar = false;
		for (int i = 0; i < password.length(); i++) {
			char c = password.charAt(i);
			if (!hasChar && Character.isLetter(c)) {
				hasChar = true;
				continue;
			}

			if (!Character.isDigit(c) && !Character.isLetter(c)) {
				return false;
			}
		}

		if (hasChar) {
			return true;
		}

		return false;
	}
}
