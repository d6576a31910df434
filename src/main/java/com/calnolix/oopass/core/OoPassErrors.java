/*
 * Fixed code-and-message pairs for failures detected on the client, each CODE constant paired with
 * the MESSAGE constant declared beside it.
 */
package com.calnolix.oopass.core;

/**
 * Error codes raised on the client side (OoPassException.getErrorCode()); codes from the server's
 * errorCode field are passed through as they are.
 */
public class OoPassErrors {
	/**
	 * These are compile-time constants, so Java copies their values into every class that reads
	 * them; changing a value requires recompiling those callers as well.
	 */
	public static final int EMAIL_INVALID_CODE = 111;
	public static final String EMAIL_INVALID_MESSAGE = "email invalid";

	public static final int PASSWORD_INVALID_CODE = 112;
	public static final String PASSWORD_INVALID_MESSAGE = "password invalid";

	public static final int FILE_NOT_EXIST_CODE = 156;
	public static final String FILE_NOT_EXIST_MESSAGE = "file doesn't exsit";

	public static final int FILE_CANNOT_READ_CODE = 157;
	public static final String FILE_CANNOT_READ_MESSAGE = "can't read file";

	public static final int NETWORK_ERROR_CODE = 202;
	public static final String NETWORK_ERROR_MESSAGE = "network error";

	public static final int SERVER_INTERNAL_ERROR_CODE = 300;
	public static final String SERVER_INTERNAL_ERROR_MESSAGE = "server internal error";

	public static final int SERVER_SIGNATURE_ERROR_CODE = 301;
	public static final String SERVER_SIGNATURE_ERROR_MESSAGE = "server signature error";

	public static final int HTTP_NOT_FOUND_CODE = 404;
	public static final String HTTP_NOT_FOUND_MESSAGE = "HTTP 404 error";
}
